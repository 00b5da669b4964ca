/*
 * Shared by DialManager and JoeManager: prepare once, then start one phase at a time.
 */
package com.jaldarel.relax.exercise.anim;

import com.jaldarel.relax.enums.EPhase;

public interface IAnimManager {
    void prepare();
    void setAnimationListener(AnimPhaseListener listener);
    void pause();
    void startPhase(EPhase phase);
    boolean isPlaying();
}
