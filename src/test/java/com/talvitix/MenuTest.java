/*
 * Checks that the options menu of every screen empties the stored names and returns home.
 * assertMenuWorks seeds one name through its own NameHelper, clicks the clear item, checks that
 * the table is empty, then clicks home and inspects the started intent. The test walks the whole
 * screen chain to reach each screen in turn.
 */
package com.talvitix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private static void assertMenuWorks(Activity screen) {
		// A second helper on the same database file sees the effect of the menu's clear.
		NameHelper helper = new NameHelper(screen);
		helper.insert("Ann");
		assertTrue(shadowOf(screen).clickMenuItem(R.id.menu_clear_database));
		assertEquals(0, helper.getAll().length);
		helper.close();

		assertTrue(shadowOf(screen).clickMenuItem(R.id.menu_home));
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// CLEAR_TOP must be set so that going home closes the screens above MainActivity instead
		// of stacking a new one.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void everyScreenClearsNamesAndGoesHome() throws Exception {
		assertMenuWorks(Screens.launch());
		assertMenuWorks(Screens.next(Screens.enterCounts("4", "2")));

		Activity byeScreen = Screens.next(Screens.enterCounts("5", "2"));
		assertMenuWorks(byeScreen);
		Screens.clickButtonAfter(byeScreen.findViewById(R.id.team_sortation_1));
		Activity namesScreen = Screens.next(byeScreen);
		assertMenuWorks(namesScreen);
		Screens.enterNames(namesScreen, "Ann", "Bob", "Cid", "Dan", "Eve");
		Activity manual = Screens.next(namesScreen);
		assertMenuWorks(manual);
		// Submitting with nothing dropped still opens the display screen.
		Screens.clickButtonAfter(manual.findViewById(R.id.team_view_manual));
		Activity display = Screens.next(manual);
		// The display screen must show an action bar and the clear item before its menu is
		// exercised.
		assertNotNull(display.getActionBar());
		assertNotNull(shadowOf(display).getOptionsMenu().findItem(R.id.menu_clear_database));
		assertMenuWorks(display);
	}
}
