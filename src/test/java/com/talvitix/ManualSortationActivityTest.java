/*
 * Walks from the count entry screen through the sort-out and names screens into manual sortation.
 * There it drops names onto team views, submits, and inspects the List<Team> that is sent to
 * DisplayNamesActivity. manualSortation and submit chain the Screens helpers. assertTeams checks
 * team names, sizes and that every person is placed once. Names placed at random come back in
 * capitals, so all names are compared in one case.
 */
package com.talvitix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManualSortationActivityTest {

	/**
	 * manualSortation types the first people of these, using Arrays.copyOf.
	 */
	private static final String[] NAMES = { "Ann", "Bob", "Cid", "Dan", "Eve" };

	/** Chooses a split on the sort-out screen, enters the names and opens manual sortation. */
	private static Activity manualSortation(Activity sortOut, int split, int people)
			throws Exception {
		// Clicking the button after the split's view picks that split before the names screen
		// starts.
		Screens.clickButtonAfter(sortOut.findViewById(split));
		Activity namesScreen = Screens.next(sortOut);
		Screens.enterNames(namesScreen, Arrays.copyOf(NAMES, people));
		return Screens.next(namesScreen);
	}

	/** Submits manual sortation and returns what it sends to DisplayNamesActivity. */
	private static Intent submit(Activity manual) {
		Screens.clickButtonAfter(manual.findViewById(R.id.team_view_manual));
		Intent intent = shadowOf(manual).getNextStartedActivity();
		// The target is asserted here so that a submit opening another screen fails at once.
		assertEquals(DisplayNamesActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@SuppressWarnings("unchecked")
	private static List<Team> teams(Intent intent) {
		// The extra comes back as Serializable, hence the unchecked cast.
		return (List<Team>) intent.getSerializableExtra(ManualSortationActivity.FINAL_TEAMS);
	}

	/** Checks the team names and sizes, and that every name is placed exactly once. */
	private static void assertTeams(List<Team> teams, String[] names, int[] sizes, int people) {
		List<String> placed = new ArrayList<String>();
		for (int i = 0; i < teams.size(); i++) {
			assertEquals(names[i], teams.get(i).getTeamName());
			assertEquals(sizes[i], teams.get(i).members.size());
			for (String member : teams.get(i).members) {
				// Dropped names keep their case while names filled at random arrive in capitals,
				// so both are brought to one case before counting.
				placed.add(member.toUpperCase());
			}
		}
		assertEquals(names.length, teams.size());
		assertEquals(people, placed.size());
		// The set is as large as the list only when no name was placed twice.
		assertEquals(people, new HashSet<String>(placed).size());
	}

	@Test
	public void aDroppedNameStaysOnItsTeamAndTheRestAreFilledAtRandom() throws Exception {
		Activity manual = manualSortation(Screens.next(Screens.enterCounts("4", "2")),
				R.id.team_sortation_1, 4);
		Screens.drop(manual, "Bob", 1);

		// Dropping Bob takes his view out of the name list, leaving 3 of the 4.
		assertEquals(3, ((LinearLayout) manual.findViewById(R.id.name_view_manual)).getChildCount());
		List<Team> teams = teams(submit(manual));
		assertTeams(teams, new String[] { "TEAM 1", "TEAM 2" }, new int[] { 2, 2 }, 4);
		// Team index 1 is TEAM 2, the team Bob was dropped on.
		assertTrue(teams.get(1).members.contains("Bob"));
	}

	@Test
	public void aTeamFilledByHandIsListedWithItsNumberAndNames() throws Exception {
		Activity manual = manualSortation(Screens.next(Screens.enterCounts("4", "2")),
				R.id.team_sortation_1, 4);
		Screens.drop(manual, "Ann", 0);
		Screens.drop(manual, "Bob", 0);
		Activity display = Screens.start(DisplayNamesActivity.class, submit(manual));

		LinearLayout list = (LinearLayout) display.findViewById(R.id.display_names_layout);
		// Each team's TextView holds the team name, a newline, then the members joined by " - ".
		String[] first = ((TextView) list.getChildAt(0)).getText().toString().split("\n");
		String[] second = ((TextView) list.getChildAt(1)).getText().toString().split("\n");
		assertEquals("TEAM 1", first[0]);
		assertEquals(new HashSet<String>(Arrays.asList("Ann", "Bob")),
				new HashSet<String>(Arrays.asList(first[1].split(" - "))));
		assertEquals("TEAM 2", second[0]);
		// The two names not dropped were placed at random and show up in capitals.
		assertEquals(new HashSet<String>(Arrays.asList("CID", "DAN")),
				new HashSet<String>(Arrays.asList(second[1].split(" - "))));
	}

	@Test
	public void onlyTheSecondByeSplitEndsWithAByeTeam() throws Exception {
		Activity byeScreen = Screens.next(Screens.enterCounts("5", "2"));
		// 5 people in 2 teams: split 1 gives teams of 3 and 2.
		assertTeams(teams(submit(manualSortation(byeScreen, R.id.team_sortation_1, 5))),
				new String[] { "TEAM 1", "TEAM 2" }, new int[] { 3, 2 }, 5);
		// The same bye screen is reused; split 2 gives teams of 2 and 2 and puts the 1 left over
		// in a third team named BYE.
		assertTeams(teams(submit(manualSortation(byeScreen, R.id.team_sortation_2, 5))),
				new String[] { "TEAM 1", "TEAM 2", "BYE" }, new int[] { 2, 2, 1 }, 5);
	}
}
