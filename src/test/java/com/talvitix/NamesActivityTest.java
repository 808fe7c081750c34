/*
 * Tests the names screen for 4 people in 2 teams, reached through the first split. Valid names are
 * sent on to manual sortation and stored through NameHelper. On a later visit the stored names
 * appear as autocomplete suggestions. The stored helper reads the table back in getAll's
 * alphabetical order. A refused batch must show the error on the right field, start nothing and
 * store none of its names.
 */
package com.talvitix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NamesActivityTest {

	/** The names screen for 4 people in 2 teams, opened through the screens before it. */
	private static Activity namesScreen() throws Exception {
		Activity sortOut = Screens.next(Screens.enterCounts("4", "2"));
		Screens.clickButtonAfter(sortOut.findViewById(R.id.team_sortation_1));
		return Screens.next(sortOut);
	}

	private static String[] stored(Activity screen) {
		NameHelper helper = new NameHelper(screen);
		String[] names = helper.getAll();
		helper.close();
		return names;
	}

	@Test
	public void namesAreStoredSuggestedAndSentOn() throws Exception {
		Activity screen = namesScreen();
		// One field per person, so 4 people give 4 children.
		assertEquals(4, ((LinearLayout) screen.findViewById(R.id.names_layout)).getChildCount());

		String[] names = { "Ann", "Bob", "Cid", "Dan" };
		Screens.enterNames(screen, names);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(ManualSortationActivity.class.getName(), intent.getComponent().getClassName());
		assertArrayEquals(names, intent.getStringArrayExtra(NamesActivity.NAME_ARRAY));
		assertArrayEquals(new int[] { 2, 2 }, intent.getIntArrayExtra(NamesActivity.TEAM_ARRAY));
		assertEquals(2, intent.getIntExtra(NamesActivity.NUMBER_OF_TEAMS, 0));
		// WITHOUT is the marker that the sort-out screen without bye sends, as SortOutTeamsTest
		// also checks.
		assertEquals("WITHOUT", intent.getStringExtra(NamesActivity.FROM));
		// Alphabetical order from getAll happens to match entry order for these names.
		assertArrayEquals(names, stored(screen));

		Activity again = namesScreen();
		ListAdapter suggestions = ((AutoCompleteTextView) ((LinearLayout) again
				.findViewById(R.id.names_layout)).getChildAt(0)).getAdapter();
		// The first field's suggestions hold the 4 names stored on the first visit.
		assertEquals(4, suggestions.getCount());
		assertEquals("Ann", suggestions.getItem(0));
		// Ann, Bob and Cid are already stored and end up listed once, so the screen skips known
		// names; insert itself would add duplicates.
		Screens.enterNames(again, "Ann", "Bob", "Cid", "Eve");
		assertArrayEquals(new String[] { "Ann", "Bob", "Cid", "Dan", "Eve" }, stored(again));
	}

	/**
	 * field is the index of the refused field within names_layout.
	 */
	private static void assertRefused(String error, int field, String... names) throws Exception {
		Activity screen = namesScreen();
		Screens.enterNames(screen, names);
		EditText refused = (EditText) ((LinearLayout) screen.findViewById(R.id.names_layout))
				.getChildAt(field);
		assertEquals(error, refused.getError().toString());
		assertNull(shadowOf(screen).getNextStartedActivity());
		// An empty table shows that even the valid names entered before the bad one were not
		// stored.
		assertEquals(0, stored(screen).length);
	}

	@Test
	public void emptyAndDuplicateNamesAreRefused() throws Exception {
		assertRefused("Name or Initials are required!", 2, "Ann", "Bob", "", "Dan");
		// A name of spaces only counts as empty, so names are trimmed before the check.
		assertRefused("Name or Initials are required!", 1, "Ann", "  ", "Cid", "Dan");
		// " ann" matches "Ann" once trimmed and compared without case, and the error goes on field
		// 0, the earlier copy.
		assertRefused("Duplicate Name!", 0, "Ann", "Bob", "Cid", " ann");
	}
}
