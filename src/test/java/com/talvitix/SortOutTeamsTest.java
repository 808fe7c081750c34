/*
 * Checks the split texts on both sort-out screens and the extras each split's button sends to
 * NamesActivity. choose clicks the button under a split, asserts that NamesActivity is the target,
 * and returns the intent. text reads a TextView's shown string.
 */
package com.talvitix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SortOutTeamsTest {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Clicks the button under the split and returns what it sends to NamesActivity. */
	private static Intent choose(Activity screen, int split) {
		Screens.clickButtonAfter(screen.findViewById(split));
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(NamesActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void byeScreenOffersBothSplits() throws Exception {
		Activity screen = Screens.next(Screens.enterCounts("10", "3"));
		// 10 people in 3 teams: the extra person joins the first team, giving 4, 3 and 3, each
		// size followed by two tabs.
		assertEquals("4\t\t3\t\t3\t\t", text(screen, R.id.team_sortation_1));
		// Split 2 keeps teams of 3 and gives the 1 person left over a bye, worded in the singular.
		assertEquals("3\t\t3\t\t3\t\t\nThe last remaining person recieves a bye",
				text(screen, R.id.team_sortation_2));

		Intent first = choose(screen, R.id.team_sortation_1);
		assertArrayEquals(new int[] { 4, 3, 3 },
				first.getIntArrayExtra(SortOutTeamsWithBuyActivity.TEAM_ARRAY));
		// SORTATION carries the chosen split number as a string.
		assertEquals("1", first.getStringExtra(SortOutTeamsWithBuyActivity.SORTATION));
		assertEquals("WITH", first.getStringExtra(SortOutTeamsWithBuyActivity.FROM));
		assertEquals(10, first.getIntExtra(SortOutTeamsWithBuyActivity.NUMBER_OF_PEOPLE, 0));

		Intent second = choose(screen, R.id.team_sortation_2);
		// The bye is sent as a fourth entry of size 1.
		assertArrayEquals(new int[] { 3, 3, 3, 1 },
				second.getIntArrayExtra(SortOutTeamsWithBuyActivity.TEAM_ARRAY));
		assertEquals("2", second.getStringExtra(SortOutTeamsWithBuyActivity.SORTATION));
	}

	@Test
	public void byeScreenCountsSeveralLeftOver() throws Exception {
		Activity screen = Screens.next(Screens.enterCounts("11", "3"));
		// 11 people in 3 teams leaves 2 over, so the wording switches to the plural with the
		// count.
		assertEquals("3\t\t3\t\t3\t\t\nThe remaining 2 people recieve a bye",
				text(screen, R.id.team_sortation_2));
	}

	@Test
	public void screenWithoutByeOffersOneSplit() throws Exception {
		Activity screen = Screens.next(Screens.enterCounts("11", "4"));
		// 11 people in 4 teams: 11 / 4 is 2 with 3 left over, and the 3 extra go one each to the
		// first three teams, giving 3, 3, 3 and 2.
		assertEquals("3\t\t3\t\t3\t\t2\t\t", text(screen, R.id.team_sortation_1));

		Intent intent = choose(screen, R.id.team_sortation_1);
		assertArrayEquals(new int[] { 3, 3, 3, 2 },
				intent.getIntArrayExtra(SortOutTeamsWithoutBuyActivity.TEAM_ARRAY));
		assertEquals("WITHOUT", intent.getStringExtra(SortOutTeamsWithoutBuyActivity.FROM));
		assertEquals(11, intent.getIntExtra(SortOutTeamsWithoutBuyActivity.NUMBER_OF_PEOPLE, 0));
		// Unlike the bye screen's checks above, this one also reads the team count that the screen
		// without bye passes on.
		assertEquals(4, intent.getIntExtra(SortOutTeamsWithoutBuyActivity.NUMBER_OF_TEAMS, 0));
	}
}
