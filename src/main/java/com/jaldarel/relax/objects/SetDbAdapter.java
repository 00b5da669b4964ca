package com.jaldarel.relax.objects;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.LinkedList;
import java.util.List;

/**
 * Database access helper for exercise sets. Each set has a name and up to six pattern slots
 * holding row ids of custom exercises (0 means an empty slot).
 */
public final class SetDbAdapter extends BaseDbAdapter {

    private static final String KEY_NAME = "name";
    private static final String KEY_CHIME = "chime";
    private static final String KEY_PATTERN1 = "pattern1";
    private static final String KEY_PATTERN2 = "pattern2";
    private static final String KEY_PATTERN3 = "pattern3";
    private static final String KEY_PATTERN4 = "pattern4";
    private static final String KEY_PATTERN5 = "pattern5";
    private static final String KEY_PATTERN6 = "pattern6";
    public static final String[] PATTERNS = new String[]{KEY_PATTERN1, KEY_PATTERN2,
            KEY_PATTERN3, KEY_PATTERN4, KEY_PATTERN5, KEY_PATTERN6};

    /**
     * Sets live in the "exercises" table. Their slot values are _ids of rows managed by
     * ExerciseDbAdapter.
     */
    private static final String DB_TABLE = "exercises";

    /**
     * Constructor - takes the context to allow the database to be
     * opened/created
     *
     * @param ctx the Context within which to work
     */
    public SetDbAdapter(Context ctx) {
        super(ctx);
    }

    /**
     * Create a new exercise set with the given name and empty patterns, unless a set with that
     * name already exists.
     */
    public void create(String exerciseName) {
        // The name is passed as a bound argument, so quotes in it need no escaping.
        String where = KEY_NAME + "=?";
        String[] whereArgs = new String[]{exerciseName};
        Cursor c = mDb.query(DB_TABLE, null, where, whereArgs, null, null, null);
        c.moveToFirst();
        // Any row with this name returns early without inserting. Sets created here therefore have
        // unique names.
        while (!c.isAfterLast()) {
            if (c.getString(c.getColumnIndex(KEY_NAME)).equals(exerciseName)) {
                c.close();
                return;
            }
            c.moveToNext();
        }
        c.close();
        ContentValues cv = new ContentValues();
        cv.put(KEY_NAME, exerciseName);
        // All six slots and chime start at 0, which marks them empty.
        cv.put(KEY_PATTERN1, 0);
        cv.put(KEY_PATTERN2, 0);
        cv.put(KEY_PATTERN3, 0);
        cv.put(KEY_PATTERN4, 0);
        cv.put(KEY_PATTERN5, 0);
        cv.put(KEY_PATTERN6, 0);
        cv.put(KEY_CHIME, 0);
        mDb.insert(DB_TABLE, null, cv);
    }

    /**
     * Puts rowId into the first slot that holds 0. Example: slots 5,7,0,0,0,0 with rowId 9 become
     * 5,7,9,0,0,0.
     */
    public void addExercise(String exerciseName, int rowId) {
        String where = KEY_NAME + "=?";
        String[] whereArgs = new String[]{exerciseName};
        ContentValues cv = new ContentValues();
        Cursor c = mDb.query(DB_TABLE, PATTERNS, where, whereArgs, null, null, null);
        c.moveToFirst();
        for (String s : PATTERNS) {
            int currentVal = c.getInt(c.getColumnIndex(s));
            if (currentVal == 0) {
                cv.put(s, rowId);
                break;
            }
        }
        c.close();

        // A full set has no free slot: cv stays empty, which SQLiteDatabase.update rejects.
        if (cv.size() != 0) {
            mDb.update(DB_TABLE, cv, where, whereArgs);
        }
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor fetchAllNames() {
        String cols[] = new String[]{KEY_NAME};
        return mDb.query(DB_TABLE, cols, null, null, null, null, null);
    }

    /**
     * Removes only the set row. The pattern rows it referred to stay in the patterns table.
     */
    public void delete(String exerciseName) {
        String where = KEY_NAME + "=?";
        mDb.delete(DB_TABLE, where, new String[]{exerciseName});
    }

    public Cursor fetchAllExercises(String setName) {
        String where = KEY_NAME + "=?";
        return mDb.query(DB_TABLE, PATTERNS, where, new String[]{setName}, null, null, null);
    }

    /**
     * Ids come in slot order with zeros skipped. Example: slots 3,0,8,0,0,0 give [3, 8].
     */
    public List<Integer> fetchAllExerciseIds(String setName) {
        List<Integer> result = new LinkedList<Integer>();
        Cursor c = fetchAllExercises(setName);
        c.moveToFirst();
        for (String s : PATTERNS) {
            int currentVal = c.getInt(c.getColumnIndex(s));
            if (currentVal != 0) {
                result.add(currentVal);
            }
        }
        c.close();
        return result;
    }

    public void deleteExercise(String exerciseName, int rowId) {
        ContentValues cv = new ContentValues();
        String where = KEY_NAME + "=?";

        Cursor c = fetchAllExercises(exerciseName);
        c.moveToFirst();
        for (int i = 0; i < PATTERNS.length; i++) {
            int currentVal = c.getInt(c.getColumnIndex(PATTERNS[i]));
            // Every slot equal to rowId is cleared, so duplicates are all removed.
            if (currentVal == rowId) {
                cv.put(PATTERNS[i], 0);
            }
        }
        c.close();
        mDb.update(DB_TABLE, cv, where, new String[]{exerciseName});
        // Must run after the update, because it re-reads the row to move the remaining ids left.
        pushZeroesRight(exerciseName);
    }

    /**
     * Moves non-empty pattern slots left so that empty slots (0) end up at the end.
     */
    private void pushZeroesRight(String exerciseName) {
        ContentValues cv = new ContentValues();
        Cursor c = fetchAllExercises(exerciseName);
        String where = KEY_NAME + "=?";
        c.moveToFirst();
        // Moves already placed in cv are read back by later iterations, so every gap closes.
        // Example: 5,0,7,9,0,0 becomes 5,7,9,0,0,0.
        for (int i = 0; i < PATTERNS.length; i++) {
            int currentVal = cv.containsKey(PATTERNS[i]) ? cv.getAsInteger(PATTERNS[i])
                    : c.getInt(c.getColumnIndex(PATTERNS[i]));
            if (currentVal == 0) {
                for (int j = i + 1; j < PATTERNS.length; j++) {
                    int laterVal = cv.containsKey(PATTERNS[j]) ? cv.getAsInteger(PATTERNS[j])
                            : c.getInt(c.getColumnIndex(PATTERNS[j]));
                    if (laterVal != 0) {
                        cv.put(PATTERNS[i], laterVal);
                        cv.put(PATTERNS[j], 0);
                        break;
                    }
                }
            }
        }
        c.close();
        // SQLiteDatabase.update rejects empty ContentValues, so the write is skipped when nothing
        // moved.
        if (cv.size() != 0) {
            mDb.update(DB_TABLE, cv, where, new String[]{exerciseName});
        }
    }

}
