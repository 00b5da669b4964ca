/*
 * Reads and writes rows of the patterns table, keyed by _id. The caller must call the inherited
 * open() first, because every method uses mDb. Each single-column getter goes through fetchInt,
 * which queries one column and closes its cursor. fetchRow instead returns an open cursor that the
 * caller owns.
 */
package com.jaldarel.relax.objects;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.List;

/**
 * Database access helper for custom exercise patterns. Defines the basic CRUD operations and
 * gives the ability to retrieve or modify a specific exercise.
 */
public final class ExerciseDbAdapter extends BaseDbAdapter {

    private static final String KEY_ROWID = "_id";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_PAUSE = "pause_duration";
    private static final String KEY_INHALE = "inhale_count";
    private static final String KEY_RETAIN1 = "retain1_count";
    private static final String KEY_EXHALE = "exhale_count";
    private static final String KEY_RETAIN2 = "retain2_count";

    private static final String DB_TABLE = "patterns";

    /**
     * Lists every column the CustomExercise constructor reads, so a cursor from fetchRow can build
     * one directly.
     */
    private static final String[] ALL_COLUMNS =
            new String[]{KEY_ROWID, KEY_DURATION, KEY_PAUSE, KEY_INHALE, KEY_RETAIN1, KEY_EXHALE,
                    KEY_RETAIN2};

    /**
     * Constructor - takes the context to allow the database to be
     * opened/created
     *
     * @param ctx the Context within which to work
     */
    public ExerciseDbAdapter(Context ctx) {
        super(ctx);
    }

    public long create(int duration, int pause, int inhaleCount, int retain1Count, int exhaleCount,
                       int retain2Count) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_DURATION, duration);
        initialValues.put(KEY_PAUSE, pause);
        initialValues.put(KEY_INHALE, inhaleCount);
        initialValues.put(KEY_RETAIN1, retain1Count);
        initialValues.put(KEY_EXHALE, exhaleCount);
        initialValues.put(KEY_RETAIN2, retain2Count);

        // Returns the new row id, or -1 if the insert fails.
        return mDb.insert(DB_TABLE, null, initialValues);
    }

    /**
     * The cursor comes back positioned before the first row; the caller must move it to the first
     * row and close it.
     */
    public Cursor fetchRow(int rowId) {
        String where = KEY_ROWID + "=" + String.valueOf(rowId);
        return mDb.query(DB_TABLE, ALL_COLUMNS, where, null, null, null, null);
    }

    public int fetchInhaleCount(int rowId) {
        return fetchInt(rowId, KEY_INHALE);
    }

    public int fetchRetain1Count(int rowId) {
        return fetchInt(rowId, KEY_RETAIN1);
    }

    public int fetchExhaleCount(int rowId) {
        return fetchInt(rowId, KEY_EXHALE);
    }

    public int fetchRetain2Count(int rowId) {
        return fetchInt(rowId, KEY_RETAIN2);
    }

    public int fetchDuration(int rowId) {
        return fetchInt(rowId, KEY_DURATION);
    }

    public int fetchPauseDuration(int rowId) {
        return fetchInt(rowId, KEY_PAUSE);
    }

    private int fetchInt(int rowId, String colName) {
        String[] col = new String[]{colName};
        String where = KEY_ROWID + "=" + String.valueOf(rowId);
        Cursor c = mDb.query(DB_TABLE, col, where, null, null, null, null);
        // Returns -1 when no row has this id, which is indistinguishable from a stored -1.
        int result = -1;
        if (c.getCount() > 0) {
            // Needed because a new cursor starts before the first row.
            c.moveToFirst();
            result = c.getInt(c.getColumnIndex(colName));
        }
        // Closed here, so callers get only the int and never a cursor to release.
        c.close();
        return result;
    }

    /**
     * Overwrites all six values at once; an id with no row changes nothing and raises no error.
     */
    public void updateRow(int rowId, int duration, int pause, int inhaleCount, int retain1Count,
                          int exhaleCount, int retain2Count) {

        String where = KEY_ROWID + "=" + String.valueOf(rowId);

        ContentValues cv = new ContentValues();
        cv.put(KEY_DURATION, duration);
        cv.put(KEY_PAUSE, pause);
        cv.put(KEY_INHALE, inhaleCount);
        cv.put(KEY_RETAIN1, retain1Count);
        cv.put(KEY_EXHALE, exhaleCount);
        cv.put(KEY_RETAIN2, retain2Count);
        mDb.update(DB_TABLE, cv, where, null);
    }

    /**
     * Runs one delete per id. Missing ids are skipped and an empty list does nothing. Slots in the
     * exercises table that hold these ids are left alone; SetDbAdapter.deleteExercise clears those
     * separately.
     */
    public void deleteExercises(List<Integer> exercises) {
        for (int rowId : exercises) {
            String where = KEY_ROWID + "=" + String.valueOf(rowId);
            mDb.delete(DB_TABLE, where, null);
        }
    }

    public void deleteExercise(int rowId) {
        String where = KEY_ROWID + "=" + String.valueOf(rowId);
        mDb.delete(DB_TABLE, where, null);
    }

}
