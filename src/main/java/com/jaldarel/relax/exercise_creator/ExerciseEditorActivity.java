/*
 * Reuses the creator's form: super.onCreate finds the six pickers and sets their ranges, then this
 * reads the stored row by id and sets each picker to its value before showing the delete button.
 * Save is overridden to update that row in place, and delete removes the exercise from both the
 * exercise table and the named set.
 */
package com.jaldarel.relax.exercise_creator;

import android.database.Cursor;
import android.os.Bundle;

import com.jaldarel.relax.R;
import com.jaldarel.relax.objects.CustomExercise;

/**
 * The creator's form for the stored exercise given by the "id" extra in the set named by "name".
 * Save updates it; delete removes it from the set and the database.
 */
public final class ExerciseEditorActivity extends ExerciseCreatorActivity {

	private int mDbId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come first, because the picker and database fields are assigned there and are null
		// until then.
		super.onCreate(savedInstanceState);
		mDbId = getIntent().getExtras().getInt("id");

		mExerciseDb.open();
		Cursor c = mExerciseDb.fetchRow(mDbId);
		// Puts the cursor on the single fetched row so CustomExercise can read it; the cursor and
		// database close before the pickers are filled.
		c.moveToFirst();
		CustomExercise exercise = new CustomExercise(c);
		c.close();
		mExerciseDb.close();

		mInhale.setValue(exercise.getInhaleCount());
		mRetain1.setValue(exercise.getRetain1Count());
		mExhale.setValue(exercise.getExhaleCount());
		mRetain2.setValue(exercise.getRetain2Count());
		mDuration.setValue(exercise.getExerciseDuration());
		mPause.setValue(exercise.getPauseDuration());

		android.view.View deleteButton = findViewById(R.id.delete_button);
		deleteButton.setVisibility(android.view.View.VISIBLE);
		deleteButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				delete();
				finish();
			}
		});
	}

	/**
	 * Unlike the creator's save, no set entry is added, since the row keeps its id and the set
	 * already holds it.
	 */
	@Override
	protected void save() {
		mExerciseDb.open();
		mExerciseDb.updateRow(mDbId, mDuration.getValue(), mPause.getValue(), mInhale.getValue(),
				mRetain1.getValue(), mExhale.getValue(), mRetain2.getValue());
		mExerciseDb.close();
	}

	/**
	 * Both the exercise row and the set's reference to it are removed, each store opened and
	 * closed around its own call.
	 */
	private void delete() {
		mExerciseDb.open();
		mExerciseDb.deleteExercise(mDbId);
		mExerciseDb.close();
		mSetDb.open();
		mSetDb.deleteExercise(mSetName, mDbId);
		mSetDb.close();
	}
}
