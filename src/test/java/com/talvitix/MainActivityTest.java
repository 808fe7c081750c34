/*
 * Robolectric tests of the count entry screen. Screens.enterCounts types both counts and clicks
 * the button. assertStarts then checks which screen was started and that both counts were passed
 * on as int extras. assertRefused checks the error text on the offending field and that no screen
 * was started.
 */
package com.talvitix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Reads the intent that the click started; the -1 defaults make a missing extra fail the count
	 * comparison.
	 */
	private static void assertStarts(String people, String teams, Class<?> screen) {
		Intent intent = shadowOf(Screens.enterCounts(people, teams)).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(Integer.parseInt(people), intent.getIntExtra(MainActivity.NUMBER_OF_PEOPLE, -1));
		assertEquals(Integer.parseInt(teams), intent.getIntExtra(MainActivity.NUMBER_OF_TEAMS, -1));
	}

	@Test
	public void aLeftoverSmallerThanATeamOpensTheByeScreen() {
		// 10 people in 3 teams gives teams of 3 with 1 left over, fewer than a team, so the bye
		// screen opens.
		assertStarts("10", "3", SortOutTeamsWithBuyActivity.class);
	}

	@Test
	public void otherCountsOpenTheScreenWithoutBye() {
		// 11 people in 4 teams gives teams of 2 with 3 left over, not fewer than a team, so the
		// screen without bye opens.
		assertStarts("11", "4", SortOutTeamsWithoutBuyActivity.class);
	}

	private static void assertRefused(String people, String teams, int field, String error) {
		MainActivity main = Screens.enterCounts(people, teams);
		assertEquals(error, ((EditText) main.findViewById(field)).getError().toString());
		// A null next intent shows that the refusal stopped navigation, not just that an error was
		// set.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void invalidCountsAreRefused() {
		MainActivity main = Screens.launch();
		((EditText) main.findViewById(R.id.num_of_teams)).setText("3");
		// The button stays disabled while only one of the two fields has text.
		assertFalse(main.findViewById(R.id.numOfTeamsButton1).isEnabled());
		((EditText) main.findViewById(R.id.num_of_people)).setText("5");
		assertTrue(main.findViewById(R.id.numOfTeamsButton1).isEnabled());

		assertRefused("0", "1", R.id.num_of_people, "Cannot be zero people!");
		assertRefused("1000", "2", R.id.num_of_people, "Too many people!");
		assertRefused("5", "0", R.id.num_of_teams, "Cannot be zero teams!");
		// More teams than people is reported on the teams field, not the people field.
		assertRefused("3", "4", R.id.num_of_teams, "Teams are greater than people!");
		// Equal counts, one person per team, are accepted, so the refusal is for strictly more
		// teams than people.
		assertNotNull(shadowOf(Screens.enterCounts("4", "4")).getNextStartedActivity());
	}
}
