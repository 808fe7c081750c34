/*
 * Drives real activities through Robolectric the way a user would. start builds a screen and
 * brings it to the resumed state. launch and enterCounts begin at the entry screen, and next
 * follows the intent a screen has started. clickButtonAfter finds buttons by their place in the
 * layout rather than by id. enterNames fills the name fields, and drop fakes the end of a drag
 * onto a team view.
 */
package com.talvitix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Starts the screens and works their controls as a user would. */
final class Screens {

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup() runs create, start, post-create, resume and visible, so views and the options
		// menu are ready to use.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the app from its launcher intent. */
	static MainActivity launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.talvitix");
		return start(MainActivity.class, launch);
	}

	/** Types both counts on the entry screen and clicks its button. */
	static MainActivity enterCounts(String people, String teams) {
		MainActivity main = launch();
		((EditText) main.findViewById(R.id.num_of_people)).setText(people);
		((EditText) main.findViewById(R.id.num_of_teams)).setText(teams);
		main.findViewById(R.id.numOfTeamsButton1).performClick();
		return main;
	}

	/** Starts the screen that the given one has started last. */
	static Activity next(Activity from) throws ClassNotFoundException {
		// getNextStartedActivity takes the intent off the shadow's queue, so the same started
		// intent cannot be read twice.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return start(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent);
	}

	/** Clicks the button that follows the view, or the nearest of its parents, in the layout. */
	static void clickButtonAfter(View view) {
		// Climbs the tree until the view's next sibling is a Button; when the view is last in its
		// parent, getChildAt returns null, which is not a Button, so it climbs as well.
		ViewGroup parent = (ViewGroup) view.getParent();
		View next = parent.getChildAt(parent.indexOfChild(view) + 1);
		if (next instanceof Button) {
			next.performClick();
		} else {
			clickButtonAfter(parent);
		}
	}

	/** Types one name into each field of the names screen and submits them. */
	static void enterNames(Activity namesScreen, String... names) {
		LinearLayout fields = (LinearLayout) namesScreen.findViewById(R.id.names_layout);
		// Fields are filled by position, and any fields beyond the given names stay as they were.
		for (int i = 0; i < names.length; i++) {
			((EditText) fields.getChildAt(i)).setText(names[i]);
		}
		// The submit button follows the names layout or one of its parents.
		clickButtonAfter(fields);
	}

	/** Drops the name's view on the team's view, as the end of a drag does. */
	static void drop(Activity manual, String name, int team) {
		LinearLayout names = (LinearLayout) manual.findViewById(R.id.name_view_manual);
		ViewGroup teams = (ViewGroup) manual.findViewById(R.id.team_view_manual);
		View dragged = null;
		for (int i = 0; i < names.getChildCount(); i++) {
			// Matches on the shown text; if several views match, the last one wins.
			if (((TextView) names.getChildAt(i)).getText().toString().equals(name)) {
				dragged = names.getChildAt(i);
			}
		}
		// DragEvent has no public factory, so obtain is called and its private fields are set by
		// reflection. The event is a drop whose local state is the dragged view, as startDrag
		// would pass it. It is dispatched to the first child of the chosen team's group.
		DragEvent event = ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain");
		ReflectionHelpers.setField(event, "mAction", DragEvent.ACTION_DROP);
		ReflectionHelpers.setField(event, "mLocalState", dragged);
		((ViewGroup) teams.getChildAt(team)).getChildAt(0).dispatchDragEvent(event);
	}
}
