/*
 * Supplies the single preset exercise to the controller from saved preferences: duration,
 * difficulty, the pattern for that difficulty, and timing. loadManagerQueue wraps it in one
 * ExerciseManager with audio, the dial animation and a CircularQ of its phases, so the controller
 * never reaches its pause queue, which is returned as null. updateLog adds the amount done to a
 * running total in LogPrefs, keyed by pattern and timing.
 */
package com.jaldarel.relax.exercise;

import android.app.Activity;
import android.util.Log;

import com.jaldarel.relax.ExercisePrefs;
import com.jaldarel.relax.IExercisePrefs;
import com.jaldarel.relax.IOptionsPrefs;
import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.R;
import com.jaldarel.relax.enums.EPhase;
import com.jaldarel.relax.enums.IAnimStyle;
import com.jaldarel.relax.enums.IDifficulty;
import com.jaldarel.relax.enums.IDuration;
import com.jaldarel.relax.enums.IPattern;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.enums.ITiming;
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
import com.jaldarel.relax.objects.ICircularQ;
import com.jaldarel.relax.objects.LogPrefs;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

final class Model implements IModel {
	private IOptionsPrefs mOptionsPrefs;
	public IExercisePrefs mExercisePrefs;
	private LogPrefs mLogPrefs;
	private Activity mActivity;
	
	Model(Activity activity) {
		mOptionsPrefs = new OptionsPrefs(activity);
		mExercisePrefs = new ExercisePrefs(activity);
		mLogPrefs = new LogPrefs(activity);
		mActivity = activity;
	}
	
	/**
	 * Difficulty is read first because the stored pattern is loaded for that difficulty.
	 */
	private IExercise loadExercise() {
		IDuration duration = mExercisePrefs.loadDuration();
		IDifficulty difficulty = mExercisePrefs.loadDifficulty();
		IPattern pattern = mExercisePrefs.loadPattern(difficulty);
		ITiming timing = mExercisePrefs.loadTiming();
		return new Exercise(duration, pattern, timing);
	}
	private IAudioManager createAudioManager(IExercise exercise) {
		return new AudioManager(mActivity, exercise, mOptionsPrefs);
	}
	private IAnimManager createAnimManager(IExercise exercise) {
		// Looks up the dial in the activity's current layout, so setContentView must already have
		// run.
		Dial dial = (Dial) mActivity.findViewById(R.id.dial);
		IAnimManager animManager = new DialManager(dial, exercise);
		return animManager;
	}
	private ExerciseManager createExerciseManager(IExercise exercise) {
		IAudioManager audioManager = createAudioManager(exercise);
		IAnimManager animManager = createAnimManager(exercise);
		List<EPhase> phaseList = exercise.getPhaseList();
		// Presized so toArray fills this array instead of allocating a new one.
		EPhase[] phaseArray = new EPhase[phaseList.size()];
		ICircularQ<EPhase> patternQueue = new CircularQ<EPhase>(phaseList.toArray(phaseArray));
		return new ExerciseManager(audioManager, animManager, patternQueue);
	}
	
	@Override
	public ITheme loadTheme() {
		return mOptionsPrefs.loadTheme();
	}
	@Override
	public Queue<IExerciseManager> loadManagerQueue() {
		IExercise exercise = loadExercise();
		Queue<IExerciseManager> managerQueue = new LinkedList<IExerciseManager>();
		// Exactly one manager, so Controller.onExerciseComplete goes straight to its end steps.
		managerQueue.add(createExerciseManager(exercise));
		return managerQueue;
	}
	@Override
	public IAnimStyle loadAnimStyle() {
		return mOptionsPrefs.loadAnimationStyle();
	}
	@Override
	public List<Integer> loadDurationList() {
		List<Integer> durationList = new LinkedList<Integer>();
		// One entry, matching the one manager.
		durationList.add(mExercisePrefs.loadDuration().getDuration());
		return durationList;
	}
	
	@Override
	public Queue<Integer> loadPauseQueue() {
		// With one manager, Controller.onExerciseComplete never polls this queue.
		return null;
	}

	@Override
	public void updateLog(int minutesRemaining) {
		IDifficulty diff = mExercisePrefs.loadDifficulty();
		String patternString = mExercisePrefs.loadPattern(diff).toString();
		String timingString = mExercisePrefs.loadTiming().toString();
		int exerciseDuration = mExercisePrefs.loadDuration().getDuration();
		// Joins the two toString values, so each pattern and timing pair keeps its own total.
		String key = patternString + timingString;
		int oldValue = mLogPrefs.getInt(key);
		// Amount done: duration 10 with 3 remaining adds 7; completion passes 0 and adds the full
		// 10.
		int addend = exerciseDuration - minutesRemaining;
		Log.d("htb_exercise.Model_minutesRemaining", String.valueOf(minutesRemaining));
		Log.d("htb_exercise.Model_oldValue", String.valueOf(oldValue));
		Log.d("htb_exercise.Model_addend", String.valueOf(addend));
		// The new total replaces the stored one under the same key.
		mLogPrefs.putInt(key, oldValue + addend);
	}
}
