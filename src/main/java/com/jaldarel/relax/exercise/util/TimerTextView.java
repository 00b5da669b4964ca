package com.jaldarel.relax.exercise.util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

/**
 * Count-down of the minutes of a list of exercises, shown as minutes and seconds. Once finished it
 * stands at its full time again.
 */
public final class TimerTextView extends TextView implements Runnable {
	private static final int SECOND = 1000;
	private static final int MINUTE = 60 * SECOND;

	private TimerTextViewListener mListener = null;
	private List<Integer> mDurationList;
	private Handler mHandler = new Handler();
	private long mTotal = 0;
	private long mRemaining = 0;

	public TimerTextView(Context context) {
		super(context);
	}

	public TimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTimerTextViewListener(TimerTextViewListener listener) {
		mListener = listener;
	}

	/**
	 * Takes the minutes of each exercise; the timer runs for their sum.
	 */
	public void setTimer(List<Integer> minutes) {
		mDurationList = minutes;
		mTotal = 0;
		for (int duration : minutes) {
			mTotal += duration * MINUTE;
		}
		mRemaining = mTotal;
		show();
	}

	public void start() {
		mHandler.removeCallbacks(this);
		mHandler.postDelayed(this, SECOND);
	}

	public void pause() {
		mHandler.removeCallbacks(this);
	}

	/**
	 * Whole minutes left, a minute begun counting as left: 4:30 gives 5.
	 */
	public int getTimeRemaining() {
		return (int) ((mRemaining + MINUTE - 1) / MINUTE);
	}

	/**
	 * One tick of the count-down.
	 */
	@Override
	public void run() {
		mRemaining -= SECOND;
		show();
		if (mRemaining <= 0) {
			mRemaining = mTotal;
			if (mListener != null) {
				mListener.onTimerTextViewFinish();
			}
			return;
		}
		mHandler.postDelayed(this, SECOND);
		// Example: minutes 2, 3 and 1 trigger at 2 and at 5 minutes used; the end finishes.
		long used = mTotal - mRemaining;
		long end = 0;
		for (int i = 0; i < mDurationList.size() - 1; i++) {
			end += mDurationList.get(i) * MINUTE;
			if (used == end && mListener != null) {
				mListener.onTimerTrigger();
			}
		}
	}

	private void show() {
		long seconds = mRemaining / SECOND;
		setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
	}
}
