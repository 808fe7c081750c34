/*
 * A plain holder that addMember fills in call order and getMemberAtIndex reads back by position;
 * members may repeat.
 */
package com.talvitix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A named team and the names of its members. Serializable, as the final teams travel to
 * DisplayNamesActivity as an intent extra.
 */
public class Team implements Serializable {

	private static final long serialVersionUID = 1L;

	private String teamName;
	/**
	 * Package-private, so code in com.talvitix, the tests included, reads and sizes the list
	 * directly.
	 */
	List<String> members = new ArrayList<String>();

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public void addMember(String name) {
		members.add(name);
	}

	public String getMemberAtIndex(int index) {
		// Throws IndexOutOfBoundsException for an index outside 0 to size minus one.
		return members.get(index);
	}
}
