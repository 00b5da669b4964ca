/*
 * Single callback for when a phase's audio completes.
 */
package com.jaldarel.relax.exercise.anim;

public interface AudioPhaseListener {
    void onAudioPhaseCompletion();
}
