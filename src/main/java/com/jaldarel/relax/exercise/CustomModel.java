/*
 * Supplies a saved custom set to the exercise controller by reading two databases: the set table
 * yields the exercise row ids for the set name, and the exercise table yields each exercise, its
 * duration and its pause. All three loaders walk the same id list in the same order, so the
 * manager queue, duration list and pause queue line up entry for entry. setSetName must be called
 * before any loader. Theme and animation style come from option prefs, and nothing is logged.
 */
package com.jaldarel.relax.exercise;

import android.app.Activity;
import android.database.Cursor;

import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.R;
import com.jaldarel.relax.enums.EPhase;
import com.jaldarel.relax.enums.IAnimStyle;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.exercise.anim.Dial;
import com.jaldarel.relax.exercise.anim.DialManager;
import com.jaldarel.relax.exercise.anim.IAnimManager;
import com.jaldarel.relax.exercise.media.AudioManager;
import com.jaldarel.relax.exercise.media.IAudioManager;
import com.jaldarel.relax.exercise.util.Exercise;
import com.jaldarel.relax.exercise.util.ExerciseManager;
import com.jaldarel.relax.exercise.util.IExercise;
import com.jaldarel.relax.exercise.util.IExerciseManager;
import com.jaldarel.relax.objects.CircularQ;
import com.jaldarel.relax.objects.ExerciseDbAdapter;
import com.jaldarel.relax.objects.ICircularQ;
import com.jaldarel.relax.objects.SetDbAdapter;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

final class CustomModel implements IModel {
	private OptionsPrefs mOptionPrefs;
	private SetDbAdapter mSetDb;
	private ExerciseDbAdapter mExerciseDb;
	private Activity mActivity;
	/**
	 * Null until setSetName runs; every loader passes it to fetchAllExerciseIds.
	 */
	private String mSetName = null;
	
	public CustomModel(Activity activity) {
		mOptionPrefs = new OptionsPrefs(activity);
		mSetDb = new SetDbAdapter(activity);
		mExerciseDb = new ExerciseDbAdapter(activity);
		mActivity = activity;
	}

	@Override
	public ITheme loadTheme() {
		return mOptionPrefs.loadTheme();
	}
	
	@Override
	public Queue<IExerciseManager> loadManagerQueue() {
		Queue<IExerciseManager> managerQueue = new LinkedList<IExerciseManager>();
		// Both adapters are opened for each call and closed before it returns.
		mSetDb.open();
		mExerciseDb.open();
		Cursor cursor = null;
		for (int rowId : mSetDb.fetchAllExerciseIds(mSetName)) {
			cursor = mExerciseDb.fetchRow(rowId);
			// Each id is expected to have a row; the exercise is built from the cursor's first
			// row.
			cursor.moveToFirst();
			managerQueue.add(createExerciseManager(new Exercise(cursor)));
			// Closed per row, so only one cursor is open at a time.
			cursor.close();
		}
		mExerciseDb.close();
		mSetDb.close();
		return managerQueue;
	}

	/**
	 * Builds one manager from an exercise: its audio, a dial animation, and its phase list copied
	 * into a CircularQ.
	 */
	private IExerciseManager createExerciseManager(IExercise exercise) {
		IAudioManager audioManager = createAudioManager(exercise);
		IAnimManager animManager = createAnimManager(exercise);
		List<EPhase> phaseList = exercise.getPhaseList();
		// Presized so toArray fills this array instead of allocating a new one.
		EPhase[] phaseArray = new EPhase[phaseList.size()];
		ICircularQ<EPhase> patternQueue = new CircularQ<EPhase>(phaseList.toArray(phaseArray));
		return new ExerciseManager(audioManager, animManager, patternQueue);
	}

	private IAudioManager createAudioManager(IExercise exercise) {
		return new AudioManager(mActivity, exercise, mOptionPrefs);
	}

	private IAnimManager createAnimManager(IExercise exercise) {
		// Every manager is handed the same dial view found by this id in the current layout.
		Dial dial = (Dial) mActivity.findViewById(R.id.dial);
		IAnimManager animManager = new DialManager(dial, exercise);
		return animManager;
	}
	
	@Override
	public IAnimStyle loadAnimStyle() {
		return mOptionPrefs.loadAnimationStyle();
	}

	@Override
	public List<Integer> loadDurationList() {
		List<Integer> durationList = new LinkedList<Integer>();
		mSetDb.open();
		mExerciseDb.open();
		for (int rowId : mSetDb.fetchAllExerciseIds(mSetName)) {
			durationList.add(mExerciseDb.fetchDuration(rowId));
		}
		mExerciseDb.close();
		mSetDb.close();
		return durationList;
	}

	public void setSetName(String setName) {
		mSetName  = setName;
	}

	@Override
	public Queue<Integer> loadPauseQueue() {
		Queue<Integer> pauseQueue = new LinkedList<Integer>();
		mSetDb.open();
		mExerciseDb.open();
		// One pause per exercise row, in set order; Controller reads them at transitions only.
		for (int rowId : mSetDb.fetchAllExerciseIds(mSetName)) {
			pauseQueue.add(mExerciseDb.fetchPauseDuration(rowId));
		}
		mExerciseDb.close();
		mSetDb.close();
		return pauseQueue;
	}

	@Override
	public void updateLog(int minutesRemaining) {
	}
}
