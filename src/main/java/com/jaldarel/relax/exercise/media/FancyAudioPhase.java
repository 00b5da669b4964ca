/*
 * Plays one breathing phase on the constructing thread by chaining clips with a Handler: In, then
 * loop players that alternate, then Out. Whenever a clip other than Out completes, nextAudio picks
 * the following clip and schedules its start at a fixed offset into the clip now playing, so
 * consecutive clips overlap. Out's completion ends the phase and notifies the listener.
 * CurrentLoop, Current and Last carry the sequence between these callbacks, and startAudioPhase
 * resets them. Pause and stop drop any pending start.
 */
package com.jaldarel.relax.exercise.media;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import com.jaldarel.relax.enums.EPhase;
import com.jaldarel.relax.enums.IMusicStyle;
import com.jaldarel.relax.exercise.anim.AudioPhaseListener;

public final class FancyAudioPhase implements MediaPlayerListener {
	/**
	 * Each count lasts 1.25 s: a short In and Out cover 1 + 1.5 = 2.5 s, or two counts, and a long
	 * pair covers 2 + 3 = 5 s, or four counts.
	 */
	private static float OneCount       = 1.25f;
	
	private static float ShortLeadInOutPoint = 1f;
	private static float LongLeadInOutPoint  = 2f;	
	private static float LongShortLoopOutPoint = 1.25f;
	private static float ShortLeadOutEnd = 1.5f;
	private static float LongLeadOutEnd  = 3f;

	private Handler handler;
	private Runnable runnable;
	
	private AudioPhaseListener mListener = null;
	private boolean mIsPlaying = false;
	private int BreathCount;
	private int LoopCount;
	private float LoopOutPoint;
	private float LeadInOutPoint;
	private float LeadOutEnd;
	private int CurrentLoop;
	
	private MediaPlayer In;
	private MediaPlayer Out;
	private MediaPlayer Loop0;
	private MediaPlayer Loop1;
	private MediaPlayer Current;
	private MediaPlayer Last;

	public FancyAudioPhase(Context ctx, IMusicStyle style, EPhase phase, int len, float maxVol) {
		Resources r = ctx.getResources();
		String pkgName = ctx.getPackageName();
		
		handler = new Handler();
		runnable = new Runnable() {
			@Override
			public void run() {
				FancyAudioPhase.this.startAudio();
			}
		};		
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
			setListeners(Out);
			LeadInOutPoint = 0;
			LeadOutEnd = OneCount;
			LoopCount = 1;
		} else {
			Loop0 = MediaPlayer.create(ctx, style.getTrackId(r, pkgName, phase, "loop"));
			Loop1 = MediaPlayer.create(ctx, style.getTrackId(r, pkgName, phase, "loop"));
			
			setListeners(Loop0);
			setListeners(Loop1);
			
			if (BreathCount <= 4) {
				In = MediaPlayer.create(ctx, style.getTrackId(r, pkgName, phase, "short_fadein"));
				Out = MediaPlayer.create(ctx, style.getTrackId(r, pkgName, phase, "short_fadeout"));
				
				setListeners(In);
				setListeners(Out);
				LeadInOutPoint = ShortLeadInOutPoint;
				LeadOutEnd = ShortLeadOutEnd;
				
				// Here LoopCount counts every clip of the sequence, In and Out included: a count
				// of 4 gives 4 clips, In, Loop0, Loop1, Out.
				LoopCount = (BreathCount - 2) + 2;
			} else {
				In = MediaPlayer.create(ctx, style.getTrackId(r, pkgName, phase, "long_fadein"));
				Out = MediaPlayer.create(ctx, style.getTrackId(r, pkgName, phase, "long_fadeout"));
				
				setListeners(In);
				setListeners(Out);
				LeadInOutPoint = LongLeadInOutPoint;				
				LeadOutEnd = LongLeadOutEnd;
				
				// A count of 6 also gives 4 clips, In, Loop0, Loop1, Out, since the long In and
				// Out take four counts between them.
				LoopCount = (BreathCount - 4) + 2;
			}
		}
	}
	
	private void startAudio() {
		Current.start();
		Current.seekTo(0);
	}
	
	public void setAudioPhaseListener(AudioPhaseListener l) {
		mListener = l;
	}
	
	private void nextAudio() {
		String TAG = "nextAudio";

		// Schedules a switch only while clips remain. With LoopCount 1, the one-count case,
		// nothing is scheduled and Out plays to its end, while CurrentLoop still advances.
		if (CurrentLoop < LoopCount - 1) {
			final long LeadOut;
			// The first switch falls LeadInOutPoint into In, and later ones fall LoopOutPoint into
			// a loop clip.
			if (CurrentLoop == 0) LeadOut = (int)(LeadInOutPoint * 1000); 
			else LeadOut = (int)(LoopOutPoint * 1000);
			
			Last = Current;
			if (CurrentLoop == LoopCount - 2) {
				Log.v(TAG, "Play Out");
				Current = Out;
			}
			else if (Last == Loop0) {
				Log.v(TAG, "Play Loop1");
				Current = Loop1;
			}
			else {
				Log.v(TAG, "Play Loop0");
				Current = Loop0;
			}
			
			// The delay is measured from the position of the clip now playing, so the next start
			// lands LeadOut ms into it; from startAudioPhase that clip has just begun, so a short
			// In gives a delay of about 1000 ms.
			handler.postDelayed(runnable, LeadOut - Last.getCurrentPosition());  
		} 
		CurrentLoop++;
		
		Log.v(TAG, "CurrentLoopAfter: " + CurrentLoop);
	}	
	
	public void startAudioPhase() { 		
		mIsPlaying = true;
		CurrentLoop = 0;
		// A one-count phase has no In: it plays only Out.
		Current = (In != null) ? In : Out;
		// The first clip must already be playing before nextAudio reads its position.
		startAudio();
		nextAudio();
	}
	
	private void stopMp(MediaPlayer mp) {
		if (mp != null) {
			mp.release();
		}
	}
	
	private void pauseMp(MediaPlayer mp) {
		if (mp != null && mp.isPlaying()) mp.pause();
	}
	
	public void stop() {
		handler.removeCallbacksAndMessages(null);
		
		mIsPlaying = false;
		stopMp(In);
		stopMp(Out);
		stopMp(Loop0);
		stopMp(Loop1);
	}
	
	public void pause() {
		handler.removeCallbacksAndMessages(null);
		
		mIsPlaying = false;
		pauseMp(In);
		pauseMp(Out);
		pauseMp(Loop0);
		pauseMp(Loop1);
	}
	
	public boolean isPlaying() {
		return mIsPlaying;		
	}
	
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.v("nextAudio", "CurrentLoop End: " + CurrentLoop + " - " + LoopCount + " playing " + mIsPlaying);
		// A one-count phase has only Out.
		Log.v("NextAudio", "In: " + (In != null && In.isPlaying()));
		Log.v("NextAudio", "Loop0: " + (Loop0 != null && Loop0.isPlaying()));
		Log.v("NextAudio", "Loop1: " + (Loop1 != null && Loop1.isPlaying()));
		Log.v("NextAudio", "Out: " + Out.isPlaying());
		Log.v("NextAudio", "handler: " + handler.hasMessages(0));
		if (mp == In) Log.v("NextAudio", "mp is In");
		else if (mp == Loop0) Log.v("NextAudio", "mp is Loop0");
		else if (mp == Loop1) Log.v("NextAudio", "mp is Loop1");
		else if (mp == Out) Log.v("NextAudio", "mp is Out");
		else Log.v("NextAudio", "mp is NOT ANYTHING");
		
		// Only Out ends the phase; the completion of any other clip arms the next switch.
		if (mp == Out) {
			Log.v("nextAudio", "IT COMPLETED!");
			handler.removeCallbacksAndMessages(null);
			
			mIsPlaying = false;
			if (mListener != null) {
				mListener.onAudioPhaseCompletion();
			}
		} else {
			nextAudio();
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false leaves errors unhandled, after which the player reports completion, so
		// the sequence still moves on.
		return false;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
	}

	/**
	 * Every created player must be registered here, since onCompletion is what advances the
	 * sequence.
	 */
	public void setListeners(MediaPlayer mp) {
		mp.setOnBufferingUpdateListener(this);
		mp.setOnCompletionListener(this);
		mp.setOnErrorListener(this);
		mp.setOnInfoListener(this);
		mp.setOnPreparedListener(this);
		mp.setOnSeekCompleteListener(this);
		mp.setOnVideoSizeChangedListener(this);
	}
}
