/*
 * Serves the custom-setup screen from the app's preferences and two database adapters, one for
 * sets and one for exercises. Each method opens the adapters it needs, does its work and closes
 * them, so no connection stays open between calls.
 */
package com.jaldarel.relax.custom_setup;

import android.content.Context;
import android.database.Cursor;

import com.jaldarel.relax.IOptionsPrefs;
import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.objects.ExerciseDbAdapter;
import com.jaldarel.relax.objects.SetDbAdapter;

import java.util.LinkedList;
import java.util.List;

final class Model implements IModel {
	
	private IOptionsPrefs mOptionsPrefs;
	private ExerciseDbAdapter mExerciseDb;
	private SetDbAdapter mSetDb;

	/* package */ Model(Context context) {
		mSetDb        = new SetDbAdapter(context);
		mExerciseDb   = new ExerciseDbAdapter(context);
		mOptionsPrefs = new OptionsPrefs(context);
	}
	
	@Override public ITheme loadTheme() {
		return mOptionsPrefs.loadTheme();
	}
	
	@Override public List<String> loadExerciseNames() {
		mSetDb.open();
		Cursor cursor = mSetDb.fetchAllNames();
		List<String> names = new LinkedList<String>();
		
		// Copies column 0 of each row; on an empty cursor isAfterLast is already true, so an empty
		// list is returned.
		cursor.moveToFirst();
		while(!cursor.isAfterLast()) {
			names.add(cursor.getString(0));
			cursor.moveToNext();
		}
		cursor.close();
		mSetDb.close();
		return names;
	}

	@Override public void saveSet(String name) {
		mSetDb.open();
		mSetDb.create(name);
		mSetDb.close();
	}


	@Override public void deleteSet(String name) {
		// Both adapters are open at once because the set's exercise ids come from the sets adapter
		// and go straight to the exercises adapter.
		mSetDb.open();
		mExerciseDb.open();
		// Delete the corresponding set's exercises in the exercises table first
		mExerciseDb.deleteExercises(mSetDb.fetchAllExerciseIds(name));
		mExerciseDb.close();
		// Then delete the set itself from sets table
		mSetDb.delete(name);
		mSetDb.close();
	}
}
