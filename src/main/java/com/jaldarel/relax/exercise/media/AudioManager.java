/*
 * Builds and drives the audio for a whole exercise: one background track that loops with no timed
 * end, and one ThreadedAudioPhase per exercise phase, sized by that phase's count. startPhase
 * makes sure the background is running, then starts the requested phase. A phase's completion is
 * relayed to this manager's own listener, and pause and stop fan out to the background and every
 * phase.
 */
package com.jaldarel.relax.exercise.media;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.jaldarel.relax.IOptionsPrefs;
import com.jaldarel.relax.enums.EPhase;
import com.jaldarel.relax.enums.IMusicStyle;
import com.jaldarel.relax.exercise.anim.AudioPhaseListener;
import com.jaldarel.relax.exercise.util.IExercise;

import java.util.HashMap;
import java.util.Map;

public final class AudioManager implements AudioPhaseListener, IAudioManager {

	private AudioPhaseListener mListener = null;
	
	private Map<EPhase, ThreadedAudioPhase> mPhaseMap;
	private AudioPhase mBgPhase;
	
	private boolean mIsPlaying = false;
	
	public AudioManager(Context ctx, IExercise exercise, IOptionsPrefs optionPrefs) {
		IMusicStyle style = optionPrefs.loadMusicStyle();
		int fgVol = optionPrefs.loadForegroundVolume();
		int bgVol = optionPrefs.loadBackgroundVolume();
		
		mPhaseMap = new HashMap<EPhase, ThreadedAudioPhase>();
		
		Resources r = ctx.getResources();
		String pkgName = ctx.getPackageName();
		
		int bgTrackId = style.getBgLoopTrackId(r, pkgName);
		// Length 0 schedules no fade-out, so the background keeps looping until it is paused or
		// stopped.
		mBgPhase = new AudioPhase(ctx, bgTrackId, 0, bgVol);
		
		int count;
		ThreadedAudioPhase audioPhase;
		for (EPhase phase : exercise.getPhaseList()) {
			count = exercise.getCount(phase);
			audioPhase = new ThreadedAudioPhase(ctx, style, phase, count, fgVol);
			audioPhase.setAudioPhaseListener(this);
			mPhaseMap.put(phase, audioPhase);
		}
	}
	
	@Override
	public void startPhase(EPhase phase) {
		Log.v("AudioManager", "Start Phase: " + phase.toString());
		
		mIsPlaying = true;
		if (!mBgPhase.isPlaying()) {
			mBgPhase.startAudioPhase();
		}
		// Only phases listed by the exercise are in the map; each was built once in the
		// constructor and the same object is started on every call.
		mPhaseMap.get(phase).startAudioPhase();
	}

	@Override
	public void setAudioPhaseListener(AudioPhaseListener l) {
		mListener = l;
	}

	@Override
	public void onAudioPhaseCompletion() {
		// Cleared when any phase finishes, even though the background track is still running.
		mIsPlaying = false;
		if (mListener != null) {
			mListener.onAudioPhaseCompletion();
		}
	}

	@Override
	public void stop() {
		mIsPlaying = false;
		
		mBgPhase.stop();
		
		for (ThreadedAudioPhase phase : mPhaseMap.values()) {
			phase.stop();
		}
	}

	@Override
	public void pause() {
		mIsPlaying = false;
		
		mBgPhase.pause();
		
		for (ThreadedAudioPhase phase : mPhaseMap.values()) {
			phase.pause();
		}
	}
	
	@Override
	public boolean isPlaying() {
		return mIsPlaying;		
	}
}
