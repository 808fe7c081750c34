package com.talvitix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fills teams with random players drawn from the names map, removing each one it assigns.
 */
public class RandomTeamSelector {

	private int[] teamSizeArray;
	private HashMap<Integer, String> names;
	private int numOfPeople;
	private int numOfTeams;

	public RandomTeamSelector(int[] teamSizeArray,
			HashMap<Integer, String> names, int numOfPeople, int numOfTeams) {
		this.teamSizeArray = teamSizeArray;
		this.names = names;
		this.numOfPeople = numOfPeople;
		this.numOfTeams = numOfTeams;
	}

	public int[] getTeamSizeArray() {
		return teamSizeArray;
	}

	public HashMap<Integer, String> getNames() {
		return names;
	}

	public int getNumOfPeople() {
		return numOfPeople;
	}

	public int getNumOfTeams() {
		return numOfTeams;
	}

	public void setTeamSizeArray(int[] teamSizeArray) {
		this.teamSizeArray = teamSizeArray;
	}

	public void setNames(HashMap<Integer, String> names) {
		this.names = names;
	}

	public void setNumOfPeople(int numOfPeople) {
		this.numOfPeople = numOfPeople;
	}

	public void setNumOfTeams(int numOfTeams) {
		this.numOfTeams = numOfTeams;
	}

	public String getNameFromHashMap(int key) {
		return names.get(key);
	}

	public void removeNameFromHashMap(int key) {
		names.remove(key);
	}

	// Creates a new Team and fills it with team members
	public Team getTeam(int teamSize, int teamNumber, boolean byeTeam) {
		// Create a new Team
		Team team = new Team();

		// Determines whether or not it is a bye situation; a team filled
		// by hand has size 0 here and is named all the same
		if (!byeTeam) {
			team.setTeamName("TEAM " + teamNumber);
		} else {
			team.setTeamName("BYE");
		}

		// For every member on that teamSize
		for (int j = 0; j < teamSize; j++) {

			int playerIndex;

			// Picks random indices until one belongs to a player not yet
			// assigned
			do {
				// Yields 0..numOfPeople inclusive; keys that are out of range or already removed
				// are redrawn, so this loops until an unassigned key is hit.
				playerIndex = (int) Math.round(Math.random() * numOfPeople);
			} while (!getNames().containsKey(playerIndex));

			// Adds the selected player's name to the team
			team.addMember(getNames().get(playerIndex).toUpperCase());

			// Remove the selected player
			getNames().remove(playerIndex);
		}

		// Return the team object
		return team;
	}

	/**
	 * Teams are numbered from 1, so list index = number - 1. With isBye only the last team is
	 * named "BYE".
	 */
	public List<Team> getAllTeams(boolean isBye) {

		// Create a container to hold all teams
		List<Team> sortedTeamsArray = new ArrayList<Team>();

		// For every team array value, team member assignment,
		// and add them to the sortedTeamsArray
		for (int i = 0; i < this.numOfTeams; i++) {

			// For all byes, only assign a bye team to the final i value
			if (isBye && i == this.numOfTeams - 1) {
				sortedTeamsArray.add(getTeam(this.teamSizeArray[i], i + 1,
						true));
			} else {
				// For all other teams, assign an actual team value
				sortedTeamsArray.add(getTeam(this.teamSizeArray[i], i + 1,
						false));
			}

		}

		return sortedTeamsArray;

	}

}
