/*
 * Keeps a single SQLite table of entered names, each row with an autoincrement _id. Every method
 * opens the database through getReadableDatabase or getWritableDatabase, and the first such call
 * creates the table through onCreate. getAll and search read rows, while insert and clearAll
 * change them. None of the methods checks for duplicates, so any caller that wants each name once
 * must check with search before insert.
 */
package com.talvitix;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores the names that players have entered, so that the name fields can suggest them.
 */
public class NameHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "names.db";
	/**
	 * Passed to the superclass, which compares it with the version stored in the database file to
	 * decide whether onUpgrade runs.
	 */
	private static final int SCHEMA_VERSION = 1;
	private static final String TABLE = "names";
	private static final String NAME = "name";

	public NameHelper(Context context) {
		super(context, DATABASE_NAME, null, SCHEMA_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The table name is written out here and must stay equal to TABLE, which every query uses.
		db.execSQL("CREATE TABLE names (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// Every stored name, in alphabetical order
	public String[] getAll() {
		// Sorting by NAME uses SQLite's default binary collation, so capitalised names come before
		// lowercase ones.
		Cursor c = getReadableDatabase().query(TABLE, new String[] { NAME },
				null, null, null, null, NAME);
		// The array is sized from the row count before reading, so each moveToNext fills one slot;
		// an empty table gives an empty array.
		String[] names = new String[c.getCount()];

		for (int i = 0; c.moveToNext(); i++) {
			names[i] = c.getString(0);
		}
		c.close();
		return names;
	}

	// The stored rows with exactly this name; empty when there is none
	public Cursor search(String name) {
		// The caller owns the returned cursor and must close it.
		return getReadableDatabase().query(TABLE, new String[] { "_id", NAME },
				NAME + " = ?", new String[] { name }, null, null, null);
	}

	public void insert(String name) {
		ContentValues values = new ContentValues();
		values.put(NAME, name);
		// Inserting a name that is already stored adds a second row.
		getWritableDatabase().insert(TABLE, null, values);
	}

	public void clearAll() {
		getWritableDatabase().delete(TABLE, null, null);
	}
}
