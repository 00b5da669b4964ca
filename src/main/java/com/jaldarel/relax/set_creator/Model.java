/*
 * Reads the theme from the option preferences and a set's exercises from two database adapters.
 * loadExerciseList first fetches the set's exercise row ids, then loads each nonzero id as one
 * exercise, keeping the set's order. Each adapter is opened just before its query and closed right
 * after, once per call.
 */
package com.jaldarel.relax.set_creator;

import android.content.Context;
import android.database.Cursor;

import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.exercise.util.Exercise;
import com.jaldarel.relax.exercise.util.IExercise;
import com.jaldarel.relax.objects.ExerciseDbAdapter;
import com.jaldarel.relax.objects.SetDbAdapter;

import java.util.LinkedList;
import java.util.List;

final class Model implements IModel {

    private SetDbAdapter mSetDb;
    private ExerciseDbAdapter mExerciseDb;
    private OptionsPrefs mOptionPrefs;

    /**
     * Model Constructor
     * @param context
     */
    Model(Context context) {
        mSetDb = new SetDbAdapter(context);
        mExerciseDb = new ExerciseDbAdapter(context);
        mOptionPrefs = new OptionsPrefs(context);
    }

    /**
     * Gets the current theme selected in the settings menu
     * @return
     */
    public ITheme loadTheme() {
        return mOptionPrefs.loadTheme();
    }

    /**
     * Loads set exercise row IDs from database
     * @param setName
     * @return
     */
    private List<Integer> loadExerciseIds(String setName) {
        List<Integer> list = new LinkedList<Integer>();

        mSetDb.open();
        Cursor c = mSetDb.fetchAllExercises(setName);
        // Only the first row is read, and each of its columns is taken as one exercise row id. An
        // empty cursor gives an empty list.
        if(c.getCount() > 0) {
            c.moveToFirst();
            int i = 0;
            while(i < c.getColumnCount()) {
                list.add(c.getInt(i));
                i++;
            }
        }
        c.close();
        mSetDb.close();

        return list;
    }

    /**
     * Loads list of set exercises from database
     * @return
     */
    public List<IExercise> loadExerciseList(String setName) {
        List<IExercise> list = new LinkedList<IExercise>();
        List<Integer> ids = loadExerciseIds(setName);
        for(int id : ids) {
            // A 0 id means no exercise and is skipped, so ids 5, 0, 7 give two exercises.
            if(id != 0)
                list.add(loadExercise(id));
        }
        return list;
    }

    /**
     * Loads exercise from database using row ID
     * @param rowId
     * @return
     */
    private IExercise loadExercise(int rowId) {
        // Stays null when no row matches the id. loadExerciseList then adds that null to its list.
        IExercise exercise = null;

        mExerciseDb.open();
        Cursor c = mExerciseDb.fetchRow(rowId);
        if(c.getCount() > 0) {
            c.moveToFirst();
            exercise = new Exercise(c);
        }
        c.close();
        mExerciseDb.close();

        return exercise;
    }
}
