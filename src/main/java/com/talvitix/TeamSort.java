package com.talvitix;

/**
 * Splits people into teams. Both sortation methods need numOfTeams above zero because they divide
 * by it.
 */
public class TeamSort {
    private int numOfPeople;
    private int numOfTeams;
    private int teamSortation1[];
    private int teamSortation2[];

    public TeamSort(int numOfPeople, int numOfTeams) {
        this.numOfPeople = numOfPeople;
        this.numOfTeams = numOfTeams;
        this.teamSortation1 = new int[numOfTeams];
        // teamSortation2 has one extra slot that holds the remainder after the teams. Both arrays
        // are sized only here, so setNumOfTeams does not resize them.
        this.teamSortation2 = new int[numOfTeams+1];
    }

    // getters
    public int getNumOfPeople() {
        return numOfPeople;
    }
    public int getNumOfTeams() {
        return numOfTeams;
    }
    public int[] getTeamSortation1() {
        // Returns the internal array, so changes made by the caller show up here.
        return this.teamSortation1;
    }
    public int getTeamSortation1Index(int index) {
        return this.teamSortation1[index];
    }
    public int[] getTeamSortation2() {
        return teamSortation2;
    }
    public int getTeamSortation2Index(int index) {
        return this.teamSortation2[index];
    }


    // setters
    public void setNumOfPeople(int numOfPeople) {
        this.numOfPeople = numOfPeople;
    }
    public void setNumOfTeams(int numOfTeams) {
        this.numOfTeams = numOfTeams;
    }
    public void setTeamSortation1Index(int index, int i) {
        this.teamSortation1[index] = i;
    }
    public void setTeamSortation1(int[] teamSortation1) {
        this.teamSortation1 = teamSortation1;
    }
    public void setTeamSortation2Index(int index, int i) {
        this.teamSortation2[index] = i;
    }
    public void setTeamSortation2(int[] teamSortation2) {
        this.teamSortation2 = teamSortation2;
    }

    // This function is for creating an array if there are no byes
    public int[] teamSortation1() {

        int teamSize = this.numOfPeople / this.numOfTeams;
        // The remainder is below numOfTeams, so the next loop stays in bounds and adds one person
        // to each of the first remainder teams.
        int remainder = this.numOfPeople % this.numOfTeams;

        // Creates all of the teams of the same size
        for (int i = 0; i < this.numOfTeams; i++) {
            this.teamSortation1[i] = teamSize;
        }

        // Increase some of the team sizes by one person
        for (int i = 0; i < remainder; i++) {
            this.teamSortation1[i] = this.teamSortation1[i] + 1;
        }

        return this.teamSortation1;
    }

    //This function is for creating an array if there are byes
    public int[] teamSortation2() {

        int teamSize = this.numOfPeople / this.numOfTeams;
        int remainder = this.numOfPeople % this.numOfTeams;

        // Creates all of the teams of the same size
        for (int i = 0; i < this.numOfTeams; i++) {
            this.teamSortation2[i] = teamSize;
        }

        // Makes the final index of the array contain the number of byes
        this.teamSortation2[numOfTeams] = remainder;

        return this.teamSortation2;
    }

}
