package com.jaldarel.relax.exercise.util;

import android.os.Handler;

import com.jaldarel.relax.enums.EPhase;
import com.jaldarel.relax.exercise.anim.AnimPhaseListener;
import com.jaldarel.relax.exercise.anim.AudioPhaseListener;
import com.jaldarel.relax.exercise.anim.IAnimManager;
import com.jaldarel.relax.exercise.media.IAudioManager;
import com.jaldarel.relax.objects.ICircularQ;

/**
 * Steps through the phase queue: a phase starts its dial and its sound, and the next phase starts
 * once both have ended. The first phase of the queue begins each breath cycle.
 */
public final class ExerciseManager implements IExerciseManager, AnimPhaseListener,
		AudioPhaseListener, Runnable {
	private IAudioManager mAudioManager;
	private IAnimManager mAnimManager;
	private ICircularQ<EPhase> mPhaseQueue;
	private ExerciseListener mListener = null;
	private Handler mHandler = new Handler();
	/**
	 * False while paused, stopped or waiting to start: late callbacks of the managers are ignored.
	 */
	private boolean mIsRunning = false;
	private boolean mIsFinished = false;

	public ExerciseManager(IAudioManager audioManager, IAnimManager animManager,
			ICircularQ<EPhase> phaseQueue) {
		mAudioManager = audioManager;
		mAnimManager = animManager;
		mPhaseQueue = phaseQueue;
		mAudioManager.setAudioPhaseListener(this);
		mAnimManager.setAnimationListener(this);
	}

	@Override
	public void setPhaseListener(ExerciseListener listener) {
		mListener = listener;
	}

	@Override
	public void prepare() {
		mAnimManager.prepare();
	}

	@Override
	public void start(int pauseSeconds) {
		// The dial is shared by a set's exercises, so this one sets its own arcs again.
		prepare();
		mHandler.removeCallbacks(this);
		mHandler.postDelayed(this, pauseSeconds * 1000L);
	}

	/**
	 * Runs once the pause given to start is over.
	 */
	@Override
	public void run() {
		mIsRunning = true;
		startPhase(mPhaseQueue.getFront());
	}

	@Override
	public void pause() {
		halt();
		mAudioManager.pause();
		mPhaseQueue.bringToFront(mPhaseQueue.getValues()[0]);
	}

	@Override
	public void stop() {
		// Only a running exercise has a dial to stop; the arcs of one never started may be unset.
		if (mIsRunning) {
			halt();
		}
		mHandler.removeCallbacks(this);
		mAudioManager.stop();
	}

	@Override
	public void setFinishedFlag() {
		mIsFinished = true;
	}

	private void halt() {
		mIsRunning = false;
		mHandler.removeCallbacks(this);
		mAnimManager.pause();
	}

	private void startPhase(EPhase phase) {
		if (mListener != null) {
			mListener.onPhaseBegin(phase);
		}
		// The dial first: a sound that cannot start ends at once and then waits for the dial.
		mAnimManager.startPhase(phase);
		mAudioManager.startPhase(phase);
	}

	private void nextPhase() {
		EPhase phase = mPhaseQueue.getNext();
		if (mIsFinished && phase == mPhaseQueue.getValues()[0]) {
			mIsRunning = false;
			if (mListener != null) {
				mListener.onExerciseComplete();
			}
		} else {
			startPhase(phase);
		}
	}

	//region AnimPhaseListener implementation
	@Override
	public void onAnimPhaseEnd() {
		if (mIsRunning && !mAudioManager.isPlaying()) {
			nextPhase();
		}
	}

	@Override
	public void onAnimPhaseUpdate(float completionFraction) {
		if (mIsRunning && mListener != null) {
			mListener.onPhaseUpdate(Math.round((1 - completionFraction) * 100));
		}
	}
	//endregion

	//region AudioPhaseListener implementation
	@Override
	public void onAudioPhaseCompletion() {
		if (mIsRunning && !mAnimManager.isPlaying()) {
			nextPhase();
		}
	}
	//endregion
}
