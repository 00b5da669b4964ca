package com.jaldarel.relax.exercise.media;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Moves the volume of its players in steps from one value to another over a given time, then
 * tells its InterpolationListener.
 */
public final class VolumeInterpolator implements Runnable {
	private static final int STEP_MILLIS = 50;

	private LoopingMediaPlayer[] mPlayers;
	private float mFrom;
	private float mTo;
	private int mMillis;
	private long mStartTime;
	private InterpolationListener mListener = null;
	private Handler mHandler = new Handler();

	public VolumeInterpolator(LoopingMediaPlayer[] players, float from, float to, int millis) {
		mPlayers = players;
		mFrom = from;
		mTo = to;
		mMillis = millis;
	}

	public void setVolumeInterpolatorListener(InterpolationListener l) {
		mListener = l;
	}

	public void start() {
		mHandler.removeCallbacks(this);
		mStartTime = SystemClock.uptimeMillis();
		run();
	}

	/**
	 * Stops where the volume stands; the listener is not told.
	 */
	public void cancel() {
		mHandler.removeCallbacks(this);
	}

	/**
	 * One step: the volume for the time gone by since start.
	 */
	@Override
	public void run() {
		float fraction = Math.min(1f, (SystemClock.uptimeMillis() - mStartTime) / (float) mMillis);
		for (LoopingMediaPlayer mp : mPlayers) {
			mp.setVolume(mFrom + (mTo - mFrom) * fraction);
		}
		if (fraction < 1f) {
			mHandler.postDelayed(this, STEP_MILLIS);
		} else if (mListener != null) {
			mListener.onInterpolationComplete();
		}
	}
}
