/*
 * Shows the final teams. onCreate reads the List<Team> that ManualSortationActivity puts under
 * FINAL_TEAMS and adds one centred white TextView per team to the display_names_layout column.
 * Each view shows the team name on its first line and the members joined by " - " below it. The
 * options menu either restarts MainActivity or wipes the stored names through NameHelper.
 */
package com.talvitix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class DisplayNamesActivity extends Activity {

	LinearLayout layout;
	TextView textView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_names);
		layout = (LinearLayout) findViewById(R.id.display_names_layout);

		Intent intent = getIntent();

		@SuppressWarnings("unchecked")
		List<Team> finalTeams = (List<Team>) intent
		.getSerializableExtra(ManualSortationActivity.FINAL_TEAMS);

		String teamList;

		for (int i = 0; i < finalTeams.size(); i++) {

			Team team = finalTeams.get(i);
			teamList = team.getTeamName() + "\n";
			textView = new TextView(this);

			int color = Color.WHITE;
			textView.setTextSize(20);
			textView.setTextColor(color);
			textView.setPadding(30, 30, 30, 30);
			textView.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);

			int teamSize = team.members.size(); 

			// The loop stops one member short, so separators go only between names; for members A,
			// B, C the text becomes "TEAM 1\nA - B - C" once the last member is appended below.
			for (int j = 0; j < teamSize - 1; j++) {
				teamList += team.getMemberAtIndex(j) + " - ";
			}

			teamList += team.getMemberAtIndex(team.members.size() - 1);
			textView.setText(teamList);

			layout.addView(textView);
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
			Toast.makeText(this, "Clear is Selected", Toast.LENGTH_SHORT).show();
			NameHelper nameHelper = new NameHelper(this);
			// The helper is opened just for this call and closed right after clearing.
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
		// CLEAR_TOP closes the screens stacked above MainActivity if it is already in the task, so
		// going home drops the whole team-building flow.
		mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(mStartActivity);
	}
}
