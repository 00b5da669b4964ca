/*
 * Callbacks for a phase animation's progress fraction and its natural end.
 */
package com.jaldarel.relax.exercise.anim;

public interface AnimPhaseListener {
    void onAnimPhaseEnd();
    void onAnimPhaseUpdate(float completionFraction);
}
