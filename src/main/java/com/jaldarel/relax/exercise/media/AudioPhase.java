/*
 * Loops one track with no gap by alternating two looping players from a circular queue: each time
 * a player signals its loop point, the next player in the queue starts. Volume fades in from
 * silence on start. When a length is given, a fade-out is scheduled to end at that length, and the
 * fade-out's completion ends the phase and notifies the listener.
 */
package com.jaldarel.relax.exercise.media;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.jaldarel.relax.exercise.anim.AudioPhaseListener;
import com.jaldarel.relax.objects.CircularQ;
import com.jaldarel.relax.objects.ICircularQ;

public final class AudioPhase implements OnLoopListener, InterpolationListener {

	private AudioPhaseListener mListener = null;
	private ICircularQ<LoopingMediaPlayer> mMediaPlayerQueue;
	
	private long mLoopDuration; //in millis.
	private VolumeInterpolator mFadeIn;
	private VolumeInterpolator mFadeOut;
	private boolean mIsPlaying = false;
	/**
	 * Holds the pending start of the fade-out, which pause and stop drop.
	 */
	private Handler mHandler = new Handler();

	public AudioPhase(Context ctx, int trackId, int len, float maxVol) {	
		LoopingMediaPlayer[] mpArray = new LoopingMediaPlayer[2];
		mpArray[0] = new LoopingMediaPlayer(ctx, trackId, 600);
		mpArray[1] = new LoopingMediaPlayer(ctx, trackId, 600);
		
		for (LoopingMediaPlayer mp : mpArray) {
			mp.setXFadeListener(this);	
		}
		Log.v("MYTAG", "maxvol: " + maxVol);
		
		mMediaPlayerQueue = new CircularQ<LoopingMediaPlayer>(mpArray);

		// Seconds to milliseconds; 0 disables the scheduled fade-out in startAudioPhase.
		mLoopDuration = len * 1000;
		
		// maxVol is a percentage, so 80 ramps between 0 and 0.8; only the fade-out reports its
		// completion back here.
		mFadeIn = new VolumeInterpolator(mpArray, 0.0f, maxVol/100, 600);
		mFadeOut = new VolumeInterpolator(mpArray, maxVol/100, 0.0f, 600);
		mFadeOut.setVolumeInterpolatorListener(this);
	}
	
	public void setAudioPhaseListener(AudioPhaseListener l) {
		mListener = l;
	}
	
	public void startAudioPhase() { 
		mIsPlaying = true;
		mFadeIn.start();
		mMediaPlayerQueue.getFront().start();
		if (mLoopDuration > 0) {
			// Fading starts 600 ms early so it ends at len: len 10 posts at 9400 ms. The Handler
			// runs on the looper of the thread that built this phase.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mIsPlaying) mFadeOut.start();
				}
			}, mLoopDuration - 600);
		}
	}
	
	public void stop() { 
		mIsPlaying = false;
		mHandler.removeCallbacksAndMessages(null);
		mFadeIn.cancel();
		mFadeOut.cancel();

		for (LoopingMediaPlayer mp : mMediaPlayerQueue.getValues()) {
			// Released players can't be started again, so stop is final, while pause keeps the
			// players for a later start.
			mp.release();
		}
	}

	@Override
	public void onLoopTrack() {
		// Guarded so a loop signal arriving after pause or stop doesn't restart playback.
		if (mIsPlaying) mMediaPlayerQueue.getNext().start();
	}

	@Override
	public void onInterpolationComplete() {
		mIsPlaying = false;
		if (mListener != null) {
			mListener.onAudioPhaseCompletion();
		}
	}

	public void pause() {
		mIsPlaying = false;
		mHandler.removeCallbacksAndMessages(null);
		mFadeOut.cancel();
		for (LoopingMediaPlayer mp : mMediaPlayerQueue.getValues()) {
			mp.pause();
		}
	}
	
	public boolean isPlaying() {
		return mIsPlaying;
	}
}
