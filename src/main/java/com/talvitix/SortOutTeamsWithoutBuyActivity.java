/*
 * Computes one split of people into teams in which nobody gets a bye, and shows the team sizes.
 * onCreate reads the counts from the starting Intent, fills a TeamSort array and prints it.
 * getNames then forwards the counts and that array to NamesActivity with FROM set to WITHOUT. The
 * options menu returns to MainActivity or clears the stored names.
 */
package com.talvitix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class SortOutTeamsWithoutBuyActivity extends ActionBarActivity {
    public static final String NUMBER_OF_PEOPLE =
            "com.example.talvitix.SortOutTeamsWithoutBuyActivity.NUMBER_OF_PEOPLE";

    public static final String NUMBER_OF_TEAMS =
            "com.example.talvitix.SortOutTeamsWithoutBuyActivity.NUMBER_OF_TEAM";

    public static final String TEAM_ARRAY =
            "com.example.talvitix.SortOutTeamsWithoutBuyActivity.TEAM_ARRAY";

    public static final String FROM =
            "FROM";

    int numberOfPeople;
    int numberOfTeams;
    int teamSortation1[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_out_teams_without_buy);

        // Get the Intent that started this activity and extract the person and team values
        Intent intent = getIntent();
        // The incoming keys are fixed strings, not this class's constants, which are used only for
        // the outgoing Intent. A missing extra gives 0, and 0 teams makes TeamSort throw
        // ArithmeticException.
        numberOfTeams = intent.getIntExtra("com.example.talvitix.NUMBER_OF_TEAMS", 0);
        numberOfPeople = intent.getIntExtra("com.example.talvitix.NUMBER_OF_PEOPLE", 0);

        // Create a new object for TeamSort and create the first sortation
        TeamSort newTeamSort1 = new TeamSort(numberOfPeople, numberOfTeams);

        // Create an object for the TextView to dump the code in
        TextView textViewSortation1 = (TextView) findViewById(R.id.team_sortation_1);

        // Configure the possible team sortation
        newTeamSort1.teamSortation1();
        // With 7 people and 2 teams this is 4, 3, shown as each size followed by two tabs.
        teamSortation1 = newTeamSort1.getTeamSortation1();

        // Dump the generated code
        String sortationText1 = "";
        for (int i : teamSortation1) {
            sortationText1 += i + "\t\t";
        }
        textViewSortation1.setText(sortationText1);
    }

    /* ------------------- MENU METHODS-----------------------*/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_home:
                Toast.makeText(this, "Home is Selected", Toast.LENGTH_SHORT).show();
                doRestart();
                break;
            case R.id.menu_clear_database:
                Toast.makeText(this, "Clear is Selected", Toast.LENGTH_SHORT).show();

                // A new helper is created for each click and closed straight after clearAll.
                NameHelper mDbHelper = new NameHelper(this);

                mDbHelper.clearAll();
                mDbHelper.close();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    public void doRestart() {
        Intent home = new Intent(this, MainActivity.class);

        // With CLEAR_TOP, an existing MainActivity in the task comes back and this activity is
        // cleared from the back stack.
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
    }

    /* ------------------- BUTTON METHODS -----------------------*/

    // Start the activity to fill the names for the possible sortation
    public void getNames(View view) {
        String from = "WITHOUT";
        Intent intent = new Intent(this, NamesActivity.class);
        intent.putExtra(NUMBER_OF_PEOPLE, numberOfPeople);
        intent.putExtra(NUMBER_OF_TEAMS, numberOfTeams);
        // No SORTATION extra is sent, since this screen has only one arrangement.
        intent.putExtra(TEAM_ARRAY, teamSortation1);
        intent.putExtra(FROM, from);
        startActivity(intent);
    }

}
