/*
 * Splits a group of people into teams in two ways and shows both. onCreate reads the people and
 * team counts from the starting Intent and builds one TeamSort per layout. The first result
 * spreads everyone over the teams, with some teams one larger; the second keeps the teams equal
 * and reports the leftover people as byes. The counts and arrays stay in fields so the two buttons
 * can forward them to NamesActivity, and the menu returns to MainActivity or clears the stored
 * names.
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

public class SortOutTeamsWithBuyActivity extends ActionBarActivity {
    public static final String NUMBER_OF_PEOPLE =
            "com.example.talvitix.SortOutTeamsWithBuyActivity.NUMBER_OF_PEOPLE";

    public static final String NUMBER_OF_TEAMS =
            "com.example.talvitix.SortOutTeamsWithBuyActivity.NUMBER_OF_TEAMS";

    public static final String TEAM_ARRAY =
            "com.example.talvitix.SortOutTeamsWithBuyActivity.TEAM_ARRAY";

    public static final String FROM =
            "FROM";

    public static final String SORTATION =
            "com.example.talvitix.SortOutTeamsWithBuyActivity.SORTATION";

    /**
     * These are set once in onCreate and read again by the button handlers, which forward the same
     * counts and arrays.
     */
    int numberOfPeople;
    int numberOfTeams;
    int teamSortation1[];
    int teamSortation2[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_out_teams_with_buy);

        // Get the Intent that started this activity and extract the person and team data
        Intent intent = getIntent();
        // A missing extra gives 0, and a team count of 0 makes TeamSort divide by zero and throw
        // ArithmeticException.
        numberOfTeams = intent.getIntExtra("com.example.talvitix.NUMBER_OF_TEAMS", 0);
        numberOfPeople = intent.getIntExtra("com.example.talvitix.NUMBER_OF_PEOPLE", 0);

        // Create new objects for both sortations
        TeamSort newTeamSort1 = new TeamSort(numberOfPeople, numberOfTeams);
        TeamSort newTeamSort2 = new TeamSort(numberOfPeople, numberOfTeams);

        // Initialize the TextViews that are getting the generated code dumped into
        TextView textViewSortation1 = (TextView) findViewById(R.id.team_sortation_1);
        TextView textViewSortation2 = (TextView) findViewById(R.id.team_sortation_2);

        // Configure the first possible team sortation and fill the layout
        newTeamSort1.teamSortation1();
        // With 10 people and 3 teams this is 4, 3, 3: each team gets 10 / 3 = 3, and the first 10
        // % 3 = 1 team gets one more.
        teamSortation1 = newTeamSort1.getTeamSortation1();
        String sortationText1 = "";
        for (int i : teamSortation1) {
            sortationText1 += i + "\t\t";
        }
        textViewSortation1.setText(sortationText1);

        // Configure the second possible team sortation and fill the layout
        newTeamSort2.teamSortation2();
        teamSortation2 = newTeamSort2.getTeamSortation2();
        String sortationText2 = "";
        // The last element is the bye count, not a team size, so the loop stops one short; 10
        // people in 3 teams gives 3, 3, 3, 1, and only the three 3s are listed.
        for (int i = 0; i < teamSortation2.length-1; i++) {
            sortationText2 += teamSortation2[i] + "\t\t";
        }
        // Only a count of exactly 1 gets the singular wording; any other count, including 0 when
        // the people divide evenly, uses the plural sentence.
        if (teamSortation2[teamSortation2.length-1] == 1) {
            sortationText2 += "\n" + "The last remaining person recieves a bye";
        } else {
            sortationText2 += "\n" + "The remaining " + teamSortation2[teamSortation2.length-1] + " people recieve a bye";
        }
        textViewSortation2.setText(sortationText2);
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

                NameHelper mDbHelper = new NameHelper(this);

                mDbHelper.clearAll();
                mDbHelper.close();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * With CLEAR_TOP, an existing MainActivity in the task is brought back and the activities
     * above it, this one included, are cleared from the back stack.
     */
    public void doRestart() {
        Intent home = new Intent(this, MainActivity.class);

        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
    }

    /* ------------------- BUTTON METHODS -----------------------*/

    // Start the activity to fill the names in the first sortation
    public void getNamesTeam1(View view) {
        String from = "WITH";
        Intent intent = new Intent(this, NamesActivity.class);
        intent.putExtra(NUMBER_OF_PEOPLE, numberOfPeople);
        intent.putExtra(NUMBER_OF_TEAMS, numberOfTeams);
        // SORTATION 1 together with FROM set to WITH marks that this array holds the uneven team
        // sizes.
        intent.putExtra(TEAM_ARRAY, teamSortation1);
        intent.putExtra(FROM, from);
        intent.putExtra(SORTATION, "1");
        startActivity(intent);
    }

    //Start the activity to fill the names in for the second sortation
    public void getNamesTeam2(View view) {
        String from = "WITH";
        Intent intent = new Intent(this, NamesActivity.class);
        intent.putExtra(NUMBER_OF_PEOPLE, numberOfPeople);
        intent.putExtra(NUMBER_OF_TEAMS, numberOfTeams);
        // This array carries the trailing bye count as its last element.
        intent.putExtra(TEAM_ARRAY, teamSortation2);
        intent.putExtra(FROM, from);
        intent.putExtra(SORTATION, "2");
        startActivity(intent);
    }

}
