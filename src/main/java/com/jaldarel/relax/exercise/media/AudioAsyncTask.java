/*
 * Plays one breathing phase on a background thread: In, then loop players that alternate, then
 * Out. Each clip's position is polled every 10 ms until it reaches its cut-over point, and the
 * next clip then starts while the previous one may still be sounding. The listener gets
 * pre-execute, post-execute and cancel callbacks on the main thread. Cancelling goes through
 * cancelPause or cancelStop, which set the flag onCancelled reads to choose between pausing the
 * players and releasing them.
 */
package com.jaldarel.relax.exercise.media;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import com.jaldarel.relax.exercise.anim.AudioAsyncListener;

public class AudioAsyncTask extends AsyncTask<String, Void, Integer> {
	
	private AudioAsyncListener mListener = null;
	
	/**
	 * Set only by cancelPause and cancelStop just before cancel; true makes onCancelled stop and
	 * release the players, false only pauses them.
	 */
	private Boolean mShouldStop;
	
	private MediaPlayer In;
	private MediaPlayer Out;
	private MediaPlayer Loop0;
	private MediaPlayer Loop1;
	private int LoopCount;
	/**
	 * Cut-over points and the end are in seconds, and the polling loops compare them with
	 * positions in milliseconds, so 1.25 becomes 1250 ms.
	 */
	private float LoopOutPoint;
	private float LeadInOutPoint;
	private float LeadOutEnd;
	
	public AudioAsyncTask(AudioAsyncListener l, MediaPlayer in, MediaPlayer loop0, MediaPlayer loop1, MediaPlayer out, int loopCount, float leadInOutPoint, float loopOutPoint, float leadOutEnd) {
		In = in;
		Out = out;
		Loop0 = loop0;
		Loop1 = loop1;
		LoopCount = loopCount;
		LoopOutPoint = loopOutPoint;
		LeadInOutPoint = leadInOutPoint;
		LeadOutEnd = leadOutEnd;
		
		mListener = l;
	}
	
	public void cancelPause() {
		mShouldStop = false;
		cancel(true);
	}
	
	public void cancelStop() {
		mShouldStop = true;
		cancel(true);
	}
	
	@Override
	protected void onPreExecute() {
		Log.v("async", "onPreExecute");
		if (mListener != null) {
			mListener.onPreExecute();			
		}
	}

 	protected Integer doInBackground(String... command) {
		
 		Log.v("AsyncTask", "Task Executed.");
 		
 		if (!isCancelled()) {
    			
 			MediaPlayer Next;
			
			// A one-count phase has no In: it plays only Out.
			if (In != null) {
				In.seekTo(0);
				In.start();
				
				Log.v("AsyncTask", "Start In: " + In.getCurrentPosition());
				// Waits until the cut-over point or until the clip stops on its own, whichever
				// comes first, so a clip shorter than its point does not hold the task.
				while ( (In.getCurrentPosition() < LeadInOutPoint * 1000) && (In.isPlaying()) ) {
					if (isCancelled()) return -1;
					SystemClock.sleep(10);
				}
				Log.v("AsyncTask", "End In: " + In.getCurrentPosition());
			}
			
			// Next starts as Loop1 so the first toggle picks Loop0; with LoopCount 3 the order is
			// Loop0, Loop1, Loop0, and the player just left is never stopped here.
			Next = Loop1;
			for (int i=0; (i<LoopCount); i++) {
				if (Next == Loop1) {
					Next = Loop0;
				} else {
					Next = Loop1;
				}
				
				if (isCancelled()) return -1;
				Next.seekTo(0);
				Next.start();
				Log.v("AsyncTask", "Start Loop: " + Next.getCurrentPosition());
				while ( (Next.getCurrentPosition() < LoopOutPoint * 1000) && (Next.isPlaying()) ) {
					if (isCancelled()) return -1;
					SystemClock.sleep(10);
				}
				Log.v("AsyncTask", "End Loop: " + Next.getCurrentPosition());
			}
			
			if (isCancelled()) return -1;
			Out.seekTo(0);
			Out.start();
			
			Log.v("AsyncTask", "Start Out: " + Out.getCurrentPosition());
			while ( (Out.getCurrentPosition() < LeadOutEnd * 1000) && (Out.isPlaying()) ) {
				if (isCancelled()) return -1;
				SystemClock.sleep(10);
			}
			Log.v("AsyncTask", "End Out: " + Out.getCurrentPosition());
 		}
 		// The result is -1 on every path and onPostExecute ignores it.
 		return -1;
 	}

 	@Override
 	protected void onPostExecute(Integer result) {
 		Log.v("async", "onPostExecute");
 		if (mListener != null) {
 			mListener.onPostExecute();
 		}
 	}
 	
 	private void stopMp(MediaPlayer mp) {
 		Log.v("async", "STOPPING MP: " + mp);
 		if (mp != null) {
 			mp.stop();
 			mp.release();
 		}
 	}
 	
 	private void pauseMp(MediaPlayer mp) {
 		if (mp != null && mp.isPlaying()) mp.pause();
 	}
 	
 	@Override
 	protected void onCancelled(Integer result) {
 		Log.v("async", "onCancelled");
 
 		if (mShouldStop) {
 			stopMp(In);
 			stopMp(Loop0);
 			stopMp(Loop1);
 			stopMp(Out);
 		} else {
 			pauseMp(In);
 			pauseMp(Loop0);
 			pauseMp(Loop1);
 			pauseMp(Out);
 		}
 		
 		if (mListener != null) {
 			mListener.onCancelled();
 		}
 	}
	
}
