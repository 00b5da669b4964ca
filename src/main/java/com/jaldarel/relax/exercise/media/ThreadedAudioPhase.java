/*
 * Plays one breathing phase by handing its clips to an AudioAsyncTask, which runs the In, loop and
 * Out sequence off the main thread. The constructor picks clips and cut-over points from the count
 * and sets every player's volume. startAudioPhase launches one task at a time, and the task's
 * callbacks keep mIsPlaying and asyncTask current and relay normal completion to the listener.
 * Pause and stop cancel a running task so that its onCancelled pauses or releases the players, and
 * act on the players directly when no task exists.
 */
package com.jaldarel.relax.exercise.media;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import com.jaldarel.relax.enums.EPhase;
import com.jaldarel.relax.enums.IMusicStyle;
import com.jaldarel.relax.exercise.anim.AudioAsyncListener;
import com.jaldarel.relax.exercise.anim.AudioPhaseListener;

public final class ThreadedAudioPhase implements AudioAsyncListener {

	/**
	 * Each count lasts 1.25 s: a short In and Out cover 1 + 1.5 = 2.5 s, or two counts, and a long
	 * pair covers 2 + 3 = 5 s, or four counts, with 1.25 s per loop clip between them.
	 */
	private static float OneCount       = 1.25f;
	
	private static float ShortLeadInOutPoint = 1f;
	private static float LongLeadInOutPoint  = 2f;	
	private static float LongShortLoopOutPoint = 1.25f;
	private static float ShortLeadOutEnd = 1.5f;
	private static float LongLeadOutEnd  = 3f;

	private AudioAsyncTask asyncTask;
	
	private AudioPhaseListener mListener = null;
	
	private Boolean mIsPlaying = false;

	private int BreathCount;
	private int LoopCount;
	private float LoopOutPoint;
	private float LeadInOutPoint;
	private float LeadOutEnd;
	
	private MediaPlayer In;
	private MediaPlayer Out;
	private MediaPlayer Loop0;
	private MediaPlayer Loop1;

	public ThreadedAudioPhase(Context ctx, IMusicStyle style, EPhase phase, int len, float maxVol) {
		asyncTask = null;
		
		Resources r = ctx.getResources();
		String pkgName = ctx.getPackageName();

		BreathCount = len;
		LoopOutPoint = LongShortLoopOutPoint;

		//if the timer's one count, use One file.
		if (BreathCount == 0) {
			In = Out = Loop0 = Loop1 = null;
			LeadInOutPoint = LeadOutEnd = 0;
			LoopCount = 0;
		} else if (BreathCount == 1) {
			In = Loop1 = Loop0 = null;
			Out = MediaPlayer.create(ctx, style.getTrackId(r, pkgName, phase, "1_25"));
			LeadInOutPoint = 0;
			LeadOutEnd = OneCount;
			LoopCount = 0;
		} else {
			Loop0 = MediaPlayer.create(ctx, style.getTrackId(r, pkgName, phase, "loop"));
			Loop1 = MediaPlayer.create(ctx, style.getTrackId(r, pkgName, phase, "loop"));
			if (BreathCount <= 4) {
				In = MediaPlayer.create(ctx, style.getTrackId(r, pkgName, phase, "short_fadein"));
				Out = MediaPlayer.create(ctx, style.getTrackId(r, pkgName, phase, "short_fadeout"));
				LeadInOutPoint = ShortLeadInOutPoint;
				LeadOutEnd = ShortLeadOutEnd;
				
				// Loops fill the counts that In and Out don't cover: a count of 4 gives 2 loops,
				// and 1 + 2 × 1.25 + 1.5 = 5 s.
				LoopCount = (BreathCount - 2);
			} else {
				In = MediaPlayer.create(ctx, style.getTrackId(r, pkgName, phase, "long_fadein"));
				Out = MediaPlayer.create(ctx, style.getTrackId(r, pkgName, phase, "long_fadeout"));
				
				LeadInOutPoint = LongLeadInOutPoint;				
				LeadOutEnd = LongLeadOutEnd;
				
				// A count of 6 gives 2 loops, and 2 + 2.5 + 3 = 7.5 s, again 1.25 s per count.
				LoopCount = (BreathCount - 4);
			}
		}
		
		setVolumeMp(In, maxVol);
		setVolumeMp(Loop0, maxVol);
		setVolumeMp(Loop1, maxVol);
		setVolumeMp(Out, maxVol);
	}
	
	public void setAudioPhaseListener(AudioPhaseListener l) {
		mListener = l;
	}
	
	@Override 
	public void onPreExecute() {
		mIsPlaying = true;
	}
	@Override 
	public void onPostExecute() {
		asyncTask = null;
		
		mIsPlaying = false;
		if (mListener != null) {
			mListener.onAudioPhaseCompletion();
		}
	}
	@Override 
	public void onCancelled() {
		asyncTask = null;
		
		mIsPlaying = false;
	}
	
	public void startAudioPhase() { 
		
		// A task left in the FINISHED state is discarded so a new one can run, since an AsyncTask
		// can execute only once.
		if (asyncTask != null && asyncTask.getStatus() == AsyncTask.Status.FINISHED) {
			asyncTask = null;
			mIsPlaying = false;
		} 
		if (asyncTask == null) {
			asyncTask = new AudioAsyncTask(this, In, Loop0, Loop1, Out, LoopCount, LeadInOutPoint, LoopOutPoint, LeadOutEnd);
			asyncTask.execute();
		} else {
			Log.v("PROBLEM", "We have a problem!");
			// While a task is still pending or running, no second one starts and the phase is
			// reported complete at once.
			if (mListener != null) mListener.onAudioPhaseCompletion();
		}
	}
	
	private void setVolumeMp(MediaPlayer mp, float maxVol) {
		Log.v("async", "SETTING VOLUME: " + maxVol);
		if (mp != null) {
			// maxVol is a percentage: 80 gives 0.8 on both channels.
			float scaledMax = maxVol / 100.0f;
			mp.setVolume(scaledMax, scaledMax);
		}
	}
	
	private void stopMp(MediaPlayer mp) {
		Log.v("async", "STOPPING MP OTHER: " + mp);
		if (mp != null) {
			mp.stop();
			mp.release();
		}
	}
	
	public void stop() {
		Log.v("STOP", "STOP WAS CALLED!");
		if (asyncTask != null) {
			// A task that is already cancelled is left alone, so a second pause or stop while the
			// first cancel is pending has no effect.
			if (!asyncTask.isCancelled()) {
				asyncTask.cancelStop();
			}
		} else {
			// With no task, the players are released here, and released players can't be started
			// again.
			stopMp(In);
			stopMp(Loop0);
			stopMp(Loop1);
			stopMp(Out);
		} 
	}
	
	private void pauseMp(MediaPlayer mp) {
		if (mp != null && mp.isPlaying()) mp.pause();
	}
	
	public void pause() {
		Log.v("PAUSE", "PAUSE WAS CALLED!");
		if (asyncTask != null) {
			if (!asyncTask.isCancelled()) {
				asyncTask.cancelPause();
			}
		} else {
			pauseMp(In);
			pauseMp(Loop0);
			pauseMp(Loop1);
			pauseMp(Out);
		}
	}
	
	public boolean isPlaying() {
		return mIsPlaying;		
	}
}
