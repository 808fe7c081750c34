/*
 * Collects a people count and a team count, then validates them and starts one of two sorting
 * screens. A shared TextWatcher re-runs the empty check on every edit, so the submit button is
 * enabled only while both fields hold text. sendNumOfTeams marks bad values with setError and
 * starts the next screen only when every check passes. It sends both counts under NUMBER_OF_TEAMS
 * and NUMBER_OF_PEOPLE. The menu restarts this screen or clears the stored names.
 */
package com.talvitix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class MainActivity extends ActionBarActivity {

	private EditText peopleText;
	private EditText teamsText;
	public final static String NUMBER_OF_TEAMS = "com.example.talvitix.NUMBER_OF_TEAMS";
	public final static String NUMBER_OF_PEOPLE = "com.example.talvitix.NUMBER_OF_PEOPLE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		peopleText = (EditText) findViewById(R.id.num_of_people);
		teamsText = (EditText) findViewById(R.id.num_of_teams);

		peopleText.addTextChangedListener(mTextWatcher);
		teamsText.addTextChangedListener(mTextWatcher);

		// check initial state and disable/enable submit button
		checkFieldsForEmptyValues();

	}

	/**
	 * Initialised as a field, so it already exists when onCreate attaches it to both inputs.
	 */
	private TextWatcher mTextWatcher = new TextWatcher() {

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			checkFieldsForEmptyValues();
		}

		public void afterTextChanged(Editable s) {
		}
	};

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
			Toast.makeText(this, "Clear is Selected", Toast.LENGTH_SHORT).show();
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

	private void checkFieldsForEmptyValues() {
		Button mButton = (Button) findViewById(R.id.numOfTeamsButton1);
		String s1 = peopleText.getText().toString();
		String s2 = teamsText.getText().toString();

		// Only fully empty text counts here; a field holding just spaces still enables the button.
		if (s1.equals("") || s2.equals("")) {
			mButton.setEnabled(false);
		} else {
			mButton.setEnabled(true);
		}
	}

	public void sendNumOfTeams(View view) {
		boolean Flag = true;
		EditText peopleText = (EditText) findViewById(R.id.num_of_people);
		String numPeople = peopleText.getText().toString();

		// The button is disabled while either field is empty, so both parses receive non-empty
		// text.
		int numOfPeople = Integer.parseInt(numPeople);

		// The checks run through without returning early, so each failing field gets its own error
		// at once; equal people and team counts pass, giving one person per team.
		if (numOfPeople == 0) {
			peopleText.setError("Cannot be zero people!");
			Flag = false;
		}
		if (numOfPeople > 999) {
			peopleText.setError("Too many people!");
			Flag = false;
		}

		EditText teamsText = (EditText) findViewById(R.id.num_of_teams);
		String numTeams = teamsText.getText().toString();
		int numOfTeams = Integer.parseInt(numTeams);

		if (numOfTeams == 0) {
			teamsText.setError("Cannot be zero teams!");
			Flag = false;
		}

		if (numOfTeams > numOfPeople) {
			teamsText.setError("Teams are greater than people!");
			Flag = false;
		}

		// Flag also keeps the division below from running when the team count is zero.
		if (Flag) {
			int peoplePerTeam = numOfPeople / numOfTeams;
			int peopleLeftOver = numOfPeople % numOfTeams;

			Intent sendIntent;

			// A nonzero remainder smaller than the base team size goes to the bye screen;
			// everything else, including an even split, goes to the other screen. Example: 10
			// people and 3 teams give 3 each with 1 over, and 1 < 3 picks the bye screen. 9 and 3
			// leave 0 over. 7 and 5 give 1 each with 2 over. Both of those pick the screen without
			// a bye.
			if (peopleLeftOver < peoplePerTeam && peopleLeftOver != 0) {

				sendIntent = new Intent(this, SortOutTeamsWithBuyActivity.class);
				sendIntent.putExtra(NUMBER_OF_TEAMS, numOfTeams);
				
				sendIntent.putExtra(NUMBER_OF_PEOPLE, numOfPeople);
				startActivity(sendIntent);
			} else {

				sendIntent = new Intent(this,
						SortOutTeamsWithoutBuyActivity.class);

				sendIntent.putExtra(NUMBER_OF_TEAMS, numOfTeams);

				sendIntent.putExtra(NUMBER_OF_PEOPLE, numOfPeople);
				startActivity(sendIntent);
			}

		}

	}
}
