package com.jaldarel.relax.exercise_creator;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.R;
import com.jaldarel.relax.objects.ExerciseDbAdapter;
import com.jaldarel.relax.objects.SetDbAdapter;

/**
 * Form for a new exercise of the set named by the "name" extra: the four counts, minutes and
 * pause seconds. Save adds it to the set. ExerciseEditorActivity shows the same form for a stored
 * exercise.
 */
public class ExerciseCreatorActivity extends Activity {

	protected String mSetName;
	protected ExerciseDbAdapter mExerciseDb;
	protected SetDbAdapter mSetDb;
	protected NumberPicker mInhale;
	protected NumberPicker mRetain1;
	protected NumberPicker mExhale;
	protected NumberPicker mRetain2;
	protected NumberPicker mDuration;
	protected NumberPicker mPause;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise_creator);

		ImageView bg = (ImageView) findViewById(R.id.background);
		bg.setImageDrawable(new OptionsPrefs(this).loadTheme().getDefaultBackground(getResources()));

		mSetName = getIntent().getExtras().getString("name");
		mExerciseDb = new ExerciseDbAdapter(this);
		mSetDb = new SetDbAdapter(this);

		// Inhale and exhale start at 1, so each breath has both; the holds may be left out.
		mInhale   = setRange(R.id.inhale_picker, 1, 30);
		mRetain1  = setRange(R.id.retain1_picker, 0, 30);
		mExhale   = setRange(R.id.exhale_picker, 1, 30);
		mRetain2  = setRange(R.id.retain2_picker, 0, 30);
		mDuration = setRange(R.id.duration_picker, 1, 60);
		mPause    = setRange(R.id.pause_picker, 0, 60);

		findViewById(R.id.save_button).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				save();
				finish();
			}
		});

		findViewById(R.id.back_button).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				onBackPressed();
			}
		});
	}

	private NumberPicker setRange(int id, int min, int max) {
		NumberPicker picker = (NumberPicker) findViewById(id);
		picker.setMinValue(min);
		picker.setMaxValue(max);
		return picker;
	}

	/**
	 * Stores the form as a new exercise and puts it in the set's first free slot.
	 */
	protected void save() {
		mExerciseDb.open();
		long rowId = mExerciseDb.create(mDuration.getValue(), mPause.getValue(), mInhale.getValue(),
				mRetain1.getValue(), mExhale.getValue(), mRetain2.getValue());
		mExerciseDb.close();
		mSetDb.open();
		mSetDb.addExercise(mSetName, (int) rowId);
		mSetDb.close();
	}

	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
