/*
 * Asks for one name per player, with autocomplete from earlier saved names, and forwards the names
 * and team sizes to ManualSortationActivity. onCreate reads which sorting screen sent it and uses
 * that to pick the key for the player count. getNames uses it again for the key of the team-size
 * array. getNames rejects empty and duplicate entries with setError, saves names not yet stored
 * through NameHelper, and then starts the manual sorting screen.
 */
package com.talvitix;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class NamesActivity extends ActionBarActivity {

	LinearLayout layout;
	AutoCompleteTextView editText;
	int numOfPlayers;
	List<AutoCompleteTextView> allEditTexts = new ArrayList<AutoCompleteTextView>();

	public final static String TEAM_ARRAY = "com.example.talvitix.NamesActivity.TEAM_ARRAY";
	public final static String NUMBER_OF_TEAMS = "com.example.talvitix.NamesActivity.NUMBER_OF_TEAMS";
	public final static String FROM = "com.example.talvitix.NamesActivity.FROM";
	public final static String NAME_ARRAY = "com.example.talvitix.NamesActivity.NAME_ARRAY";

	Intent intent;
	String previousActivity;

	NameHelper helper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_names);

		layout = (LinearLayout) findViewById(R.id.names_layout);

		intent = getIntent();
		// Read under the plain key "FROM", not the FROM constant this screen uses when sending
		// onward.
		previousActivity = intent.getStringExtra("FROM");

		// numOfPlayers obtains the previousActivity to see if the number of
		// players sent should be the intent from Buy or Non-Buy Activity
		if (previousActivity.equals("WITH")) {
			numOfPlayers = intent.getIntExtra(
					"com.example.talvitix.SortOutTeamsWithBuyActivity.NUMBER_OF_PEOPLE", 0);
		} else {
			numOfPlayers = intent.getIntExtra(
					"com.example.talvitix.SortOutTeamsWithoutBuyActivity.NUMBER_OF_PEOPLE", 0);
		}

		// Retrieves the names already entered into the database
		helper = new NameHelper(this);
		// Stored names are loaded once before the fields exist, and the helper is closed right
		// after; one adapter feeds every field.
		String[] allNames = helper.getAll();
		helper.close();
		// Uses the array of names to create a ListView with suggestions
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_item, allNames);

		// Fields are kept in allEditTexts in id order 0 to n-1, and the names array built in
		// getNames follows the same order.
		for (int i = 0; i < numOfPlayers; i++) {
			editText = new AutoCompleteTextView(this);

			// check for last name
			if (i == numOfPlayers - 1) {
				editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
			} else {
				editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			}

			editText.setAdapter(adapter);
			editText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_FLAG_CAP_WORDS);
			editText.setSingleLine();

			allEditTexts.add(editText);
			editText.setId(i);

			int color = Color.WHITE;
			editText.setTextColor(color);
			editText.setHintTextColor(color);
			editText.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			editText.setHint("Name or Initials please");
			layout.addView(editText);
		}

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
			helper = new NameHelper(this);
			helper.clearAll();

			helper.close();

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

	public void getNames(View view) {

		String[] names = new String[allEditTexts.size()];

		for (int i = 0; i < allEditTexts.size(); i++) {
			names[i] = allEditTexts.get(i).getText().toString();
		}

		boolean Flag = true;

		// Both checks run for every field with no early exit, so all problems are marked at once;
		// Flag ends false if any field is empty or repeated.
		for (int i = 0; i < allEditTexts.size(); i++) {
			if (sameAsOtherField(i)) {
				Flag = false;
			}
			if (!checkEmptyField(i)) {
				Flag = false;
			}
		}

		int[] teamSortationArray;

		// The array key matches the screen that sent the player count, so both values come from
		// the same path.
		if (previousActivity.equals("WITH")) {
			teamSortationArray = intent
					.getIntArrayExtra("com.example.talvitix.SortOutTeamsWithBuyActivity.TEAM_ARRAY");

		} else {

			teamSortationArray = intent
					.getIntArrayExtra("com.example.talvitix.SortOutTeamsWithoutBuyActivity.TEAM_ARRAY");

		}
		if (Flag) {
			Intent newIntent = new Intent(this, ManualSortationActivity.class);
			
			//Passes Team List Array to next layout
			newIntent.putExtra(TEAM_ARRAY, teamSortationArray);
			// The team count is the array length, so each entry is one team's size.
			newIntent.putExtra(NUMBER_OF_TEAMS,
					teamSortationArray.length);

			newIntent.putExtra(FROM, previousActivity);
			// The sortation string is passed on unchanged; ManualSortationActivity compares it
			// with "2" to decide whether the last team is a bye.
			newIntent.putExtra(SortOutTeamsWithBuyActivity.SORTATION,
					intent.getStringExtra(SortOutTeamsWithBuyActivity.SORTATION));
			// Names go out as typed, untrimmed; the duplicate check compared only trimmed
			// upper-case forms.
			newIntent.putExtra(NAME_ARRAY, names);
			helper = new NameHelper(this);

			// Stores names that are not yet in the database
			for (String name : names) {
				Cursor c = helper.search(name);

				// A name is inserted only when its search returns no rows.
				if (c == null || c.getCount() == 0) {
					helper.insert(name);
				}
				c.close();
			}
			helper.close();
			// The next screen starts only after the database writes and the helper close.
			startActivity(newIntent);
		}
	}

	/**
	 * Compares field i, trimmed and upper-cased, with every other field, so "Sam " and "sam" count
	 * as duplicates. Each match puts the error on the other field, and an empty field never counts
	 * as a duplicate.
	 */
	private boolean sameAsOtherField(int i) {
		boolean Flag = false;
		EditText field1 = allEditTexts.get(i);

		for (int j = 0; j < allEditTexts.size(); j++) {
			EditText field2 = allEditTexts.get(j);

			String string1 = field1.getText().toString().trim().toUpperCase();
			String string2 = field2.getText().toString().trim().toUpperCase();

			if (string1.equals(string2) && i != j && !string1.equals("")) {
				field2.setError("Duplicate Name!");
				Flag = true;
			}
		}
		return Flag;
	}

	/**
	 * Returns true and clears the field's error when the trimmed text is non-empty; a blank or
	 * spaces-only field gets "Name or Initials are required!".
	 */
	private boolean checkEmptyField(int i) {
		boolean Flag = true;

		EditText field = allEditTexts.get(i);
		String string = field.getText().toString().trim();

		if (string.equals("")) {
			field.setError("Name or Initials are required!");
			Flag = false;
		} else {
			field.setError(null);
		}

		return Flag;
	}
}
