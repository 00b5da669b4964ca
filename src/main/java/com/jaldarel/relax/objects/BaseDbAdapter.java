/*
 * Both adapters share one SQLite file that holds two tables. open() builds the helper and gets a
 * writable database into mDb, so subclasses must call open() before any query and close() when
 * done.
 */
package com.jaldarel.relax.objects;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Defines database and table creation, as well as upgrades. Also defines general fields and
 * methods used by instances of BaseDbAdapter.
 */
public abstract class BaseDbAdapter {

    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "custom_exercises";

    /**
     * Holds named sets, each with six integer pattern slots and a chime column.
     */
    private static final String TABLE_CREATE_EXERCISES =
            "create table exercises (_id integer primary key autoincrement, name text not null, "
                    + "pattern1 integer, pattern2 integer, pattern3 integer, pattern4 integer, "
                    + "pattern5 integer, pattern6 integer, chime integer);";

    /**
     * Holds one breathing pattern per row, with its durations and phase counts.
     */
    private static final String TABLE_CREATE_PATTERNS =
            "create table patterns (_id integer primary key autoincrement, duration integer, "
                    + "pause_duration integer, inhale_count integer, retain1_count integer, "
                    + "exhale_count integer, retain2_count integer);";

    protected SQLiteDatabase mDb;
    protected SQLiteOpenHelper mDbHelper;
    private final Context mCtx;

    protected BaseDbAdapter(Context context) {
        this.mCtx = context;
    }

    public BaseDbAdapter open() {
        mDbHelper = new SQLiteOpenHelper(mCtx, DB_NAME, null, DB_VERSION) {

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // An upgrade drops both tables with all their rows, then recreates them empty.
                db.execSQL("DROP TABLE IF EXISTS exercises");
                db.execSQL("DROP TABLE IF EXISTS patterns");
                onCreate(db);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(TABLE_CREATE_EXERCISES);
                db.execSQL(TABLE_CREATE_PATTERNS);
            }

        };
        // On first use this creates the file and runs onCreate to build both tables.
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        mDbHelper.close();
    }
}
