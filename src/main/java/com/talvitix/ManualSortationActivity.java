/*
 * Lets the user place players on teams by hand before the rest are drawn at random. onCreate
 * builds one draggable name view per entered name and one drop-target view per team, both with ids
 * counted from 0. It fills namesHash so each key equals its name view's id. A drop appends the
 * name to the team label, lowers that team's open-slot count, removes the name from namesHash and
 * records it in manualSortingPair. sortNamesIntoTeams then lets RandomTeamSelector fill the open
 * slots from the remaining names, adds the hand-placed ones and hands the teams to
 * DisplayNamesActivity.
 */
package com.talvitix;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManualSortationActivity extends ActionBarActivity {

	LinearLayout nameLayout;
	LinearLayout teamLayout;
	int numberOfTeams;
	int numberOfPlayers;
	/**
	 * For each team index, holds the number of slots still to be filled at random; every drop on
	 * that team lowers it by one.
	 */
	int[] teamSortationArray;
	String previousActivity;
	Boolean isBye;
	String[] nameArray;
	public static final String FINAL_TEAMS = "com.example.talvitix.ManualSortationActivity.FINAL_TEAMS";

	Intent intent;

	List<TextView> allNames = new ArrayList<TextView>();
	List<TextView> allTeams = new ArrayList<TextView>();
	/**
	 * Keys are name view ids, so a drop can remove the dragged player by getId(). The map itself
	 * is passed to RandomTeamSelector, which removes each player it picks from this same map.
	 */
	HashMap<Integer, String> namesHash = new HashMap<Integer, String>();
	/**
	 * Maps a dropped name's text to the index of the team it landed on; sortNamesIntoTeams adds
	 * these after the random fill.
	 */
	HashMap<String, Integer> manualSortingPair = new HashMap<String, Integer>();

	View.OnLongClickListener longListen = new View.OnLongClickListener() {

		public boolean onLongClick(View v) {

			// The clip carries nothing; the dragged view travels as the local state and is read
			// back with getLocalState on drop.
			ClipData data = ClipData.newPlainText("", "");

			DragShadow dragShadow = new DragShadow(v);
			v.startDrag(data, // data to be dragged
					dragShadow, // drag shadow
					v, // local data about the drag and drop operation
					0 // no needed flags
					);

			return false;

		}

	};

	View.OnDragListener dropListener = new View.OnDragListener() {

		public boolean onDrag(View receptor, DragEvent event) {

			switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_ENTERED:
				Log.i("Drag Event", "Entered");
				break;
			case DragEvent.ACTION_DRAG_EXITED:
				Log.i("Drag Event", "Exited");
				break;
			case DragEvent.ACTION_DROP:

				TextView teamView = (TextView) receptor;

				TextView draggedName = (TextView) event.getLocalState();

				String team = teamView.getText().toString();
				String name = draggedName.getText().toString();
				String newText = team + "\n" + name;
				newText = newText.replace("\\\\n", "\\\n");

				teamView.setText(newText);

				int idPlayer = draggedName.getId();
				int idTeam = teamView.getId();

				// Team view ids equal team indices, so this lowers the right count. If more names
				// are dropped than a team has slots, the count goes below zero and getTeam's loop
				// runs zero times for that team.
				teamSortationArray[idTeam]--;

				namesHash.remove(idPlayer);

				manualSortingPair.put(draggedName.getText().toString(), idTeam);

				// Removing the view means a placed name cannot be dragged again; since it also
				// left namesHash, the random draw cannot pick it either.
				nameLayout.removeView(draggedName);

				break;
			}
			// Returning true for every action, including ACTION_DRAG_STARTED, keeps the team view
			// receiving later events such as the drop.
			return true; // An acknowledgment of receipt for ACTION_DRAG_STARTED
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// adds the layout to the main screen
		setContentView(R.layout.activity_manual_sortation);

		// obtains the intent that was sent to get to this page
		intent = getIntent();

		// gets name array from intent
		nameArray = intent.getStringArrayExtra(NamesActivity.NAME_ARRAY);

		// gets previous activity
		previousActivity = intent.getStringExtra(NamesActivity.FROM);
		// gets number of teams
		numberOfTeams = intent.getIntExtra(NamesActivity.NUMBER_OF_TEAMS, 0);
		numberOfPlayers = nameArray.length;

		// Assign the first layout object to the nameLayout
		nameLayout = (LinearLayout) findViewById(R.id.name_view_manual);

		// One params object with weight 1 is shared by every name and team view.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		lp.weight = 1.0f;

		// Create the names right beneath

		for (int i = 0; i < numberOfPlayers; i++) {

			// creates a nameView for each name received

			TextView viewText = new TextView(this);

			// allNames maintains player name numbers
			allNames.add(viewText);
			// This id doubles as the player's key in namesHash, set by namesIntoHashMap at the end
			// of onCreate.
			viewText.setId(i);

			int color = Color.WHITE;
			viewText.setPadding(10, 10, 10, 10);
			viewText.setTextColor(color);
			viewText.setTextSize(30);
			viewText.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			viewText.setText(nameArray[i]);
			viewText.setLayoutParams(lp);
			viewText.setSingleLine(true);
			viewText.setOnLongClickListener(longListen);
			nameLayout.addView(viewText);
		}

		// Assign the second layout object to the teamLayout
		teamLayout = (LinearLayout) findViewById(R.id.team_view_manual);
		teamSortationArray = intent
				.getIntArrayExtra(NamesActivity.TEAM_ARRAY);

		// One LinearLayout holding a drop target for each team
		for (int i = 0; i < numberOfTeams; i++) {

			LinearLayout columnLayout = new LinearLayout(this);

			// creates a nameView for each team name

			TextView viewText = new TextView(this);

			allTeams.add(viewText);
			viewText.setId(i);

			int color = Color.WHITE;
			viewText.setPadding(10, 10, 10, 10);
			viewText.setTextColor(color);
			viewText.setTextSize(30);
			viewText.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);

			// The last team shows as "Bye" only when arriving from the bye path and that team has
			// exactly one slot.
			if (previousActivity.equals("WITH") && i == (numberOfTeams - 1)
					&& teamSortationArray[numberOfTeams - 1] == 1) {

				viewText.setText("Bye");
			} else {
				int teamNumber = i + 1;
				viewText.setText("Team " + teamNumber);

			}

			viewText.setOnDragListener(dropListener);
			viewText.setLayoutParams(lp);

			columnLayout.addView(viewText);
			teamLayout.addView(columnLayout);

		}

		namesIntoHashMap(nameArray);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
		case R.id.menu_home:
			Toast.makeText(this, "Home is Selected", Toast.LENGTH_SHORT).show();
			doRestart();
			break;
		case R.id.menu_clear_database:
			Toast.makeText(this, "Clear is Selected", Toast.LENGTH_SHORT)
					.show();
			NameHelper nameHelper = new NameHelper(this);
			nameHelper.clearAll();
			nameHelper.close();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;

		}
		return result;
	}

	public void doRestart() {
		Intent mStartActivity = new Intent(this, MainActivity.class);
		mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(mStartActivity);
	}

	// Randomly sorts the remaining players, then adds the manually placed ones
	public void sortNamesIntoTeams(View view) {
		// Only the bye screen's second split ends with a bye team
		isBye = "2".equals(intent.getStringExtra(SortOutTeamsWithBuyActivity.SORTATION));
		// The selector receives namesHash itself, so names already dropped by hand are never
		// drawn.
		RandomTeamSelector teamSelector = new RandomTeamSelector(
				teamSortationArray, namesHash, numberOfPlayers, numberOfTeams);

		// getAllTeams returns teams in index order and, with isBye, names the last one "BYE"; the
		// list index therefore equals the drop-target id stored in manualSortingPair.
		List<Team> finalSortedTeams = teamSelector.getAllTeams(isBye);

		for (Map.Entry<String, Integer> entry : manualSortingPair.entrySet()) {
			String player = entry.getKey();
			Integer teamIndex = entry.getValue();
			// Hand-placed names land after the randomly drawn members and keep their typed case,
			// while getTeam upper-cases the names it draws.
			finalSortedTeams.get(teamIndex).addMember(player);
		}

		Intent newIntent = new Intent(this, DisplayNamesActivity.class);
		newIntent.putExtra(FINAL_TEAMS, (Serializable) finalSortedTeams);

		startActivity(newIntent);
		// finish takes this screen off the back stack, so Back from the results does not return to
		// it.
		finish();

	}

	public void namesIntoHashMap(String[] nameArray) {
		for (int i = 0; i < nameArray.length; i++) {
			namesHash.put(i, nameArray[i]);
		}
	}

	/**
	 * Draws the drag shadow as a black box half the width and height of the dragged view, with the
	 * touch point at its centre; a 200 by 80 view gives a 100 by 40 shadow held at (50, 20).
	 */
	private class DragShadow extends View.DragShadowBuilder {

		ColorDrawable blackBox;

		public DragShadow(View view) {
			super(view);

			blackBox = new ColorDrawable(Color.BLACK);
		}

		@Override
		public void onDrawShadow(Canvas canvas) {

			blackBox.draw(canvas);
		}

		@Override
		public void onProvideShadowMetrics(Point shadowSize,
				Point shadowTouchPoint) {

			View v = getView();
			int height = v.getHeight() / 2;
			int width = v.getWidth() / 2;

			blackBox.setBounds(0, 0, width, height);
			shadowSize.set(width, height);

			// Sets the touch point's position to be in the middle of the drag
			// shadow
			shadowTouchPoint.set(width / 2, height / 2);
		}

	}

}
