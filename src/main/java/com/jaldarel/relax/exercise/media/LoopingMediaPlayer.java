package com.jaldarel.relax.exercise.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

/**
 * Plays one raw track and, crossFadeMillis before its end, tells its OnLoopListener, so that a
 * twin player can take over while this one fades out.
 */
public final class LoopingMediaPlayer implements Runnable {

	private MediaPlayer mMediaPlayer;
	private int mCrossFadeMillis;
	private OnLoopListener mListener = null;
	private Handler mHandler = new Handler();

	public LoopingMediaPlayer(Context ctx, int trackId, int crossFadeMillis) {
		mMediaPlayer = MediaPlayer.create(ctx, trackId);
		mCrossFadeMillis = crossFadeMillis;
	}

	public void setXFadeListener(OnLoopListener l) {
		mListener = l;
	}

	/**
	 * Plays from the start, or on from where pause left it.
	 */
	public void start() {
		mMediaPlayer.start();
		mHandler.removeCallbacks(this);
		mHandler.postDelayed(this, mMediaPlayer.getDuration() - mMediaPlayer.getCurrentPosition()
				- mCrossFadeMillis);
	}

	public void pause() {
		mHandler.removeCallbacks(this);
		if (mMediaPlayer.isPlaying()) mMediaPlayer.pause();
	}

	public void release() {
		mHandler.removeCallbacks(this);
		mMediaPlayer.release();
	}

	public void setVolume(float volume) {
		mMediaPlayer.setVolume(volume, volume);
	}

	/**
	 * The loop point: crossFadeMillis before the end.
	 */
	@Override
	public void run() {
		if (mListener != null) {
			mListener.onLoopTrack();
		}
	}
}
