/*
 * Contract for exercise audio: start a phase, report completion, pause, stop, query playback.
 */
package com.jaldarel.relax.exercise.media;

import com.jaldarel.relax.enums.EPhase;
import com.jaldarel.relax.exercise.anim.AudioPhaseListener;

public interface IAudioManager {

	void startPhase(EPhase phase);
	void setAudioPhaseListener(AudioPhaseListener l);
	void stop();
	void pause();
	boolean isPlaying();
}
