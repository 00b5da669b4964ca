/*
 * Drives the dial's arcs for one exercise. The constructor maps each phase in the exercise's list
 * to its Arc, prepare lays those arcs end to end around the circle, and startPhase runs one arc at
 * a time. Arc end and progress events come back here; the end clears isPlaying, and both are
 * passed on to one listener. prepare must run before startPhase.
 */
package com.jaldarel.relax.exercise.anim;

import com.jaldarel.relax.enums.EPhase;
import com.jaldarel.relax.exercise.util.IExercise;

import java.util.HashMap;
import java.util.Map;

public final class DialManager implements IAnimManager, AnimPhaseListener {

    //region field
    private AnimPhaseListener mListener = null;
    private IExercise mExercise;
    private Map<EPhase, Arc> mPhaseMap = new HashMap<EPhase, Arc>();
    private boolean mIsPlaying = false;
    //endregion

    public DialManager(Dial dial, IExercise exercise) {
        mExercise = exercise;

        for (EPhase phase : exercise.getPhaseList()) {
            mPhaseMap.put(phase, dial.getArc(phase));
        }
    }

    @Override
    public void prepare() {
        // -90 degrees is 12 o'clock on Android's clockwise arc scale, so the first phase starts at
        // the top.
        float startAngle = -90;
        float sum = mExercise.getTotalCount();

        for (EPhase phase : mExercise.getPhaseList()) {
            Arc arc = mPhaseMap.get(phase);
            long count = mExercise.getCount(phase);

            // Each arc spans its share of 360 degrees: counts of 4, 4, 4 and 4 give 90 each, so
            // the first runs from -90 to 0 and the next from 0 to 90. sum is a float, so count /
            // sum does not truncate.
            float endAngle = startAngle + count / sum * 360;

            arc.setAngles(startAngle, endAngle, count * mExercise.getOneCountInMilliseconds());

            startAngle = endAngle;

            arc.setAnimationListener(this);
        }
    }

    //region AnimPhaseListener implementation
    @Override
    public void onAnimPhaseEnd() {
        mIsPlaying = false;
        if (mListener != null) {
            mListener.onAnimPhaseEnd();
        }
    }

    @Override
    public void onAnimPhaseUpdate(float interpolatedTime) {
        if (mListener != null) {
            mListener.onAnimPhaseUpdate(interpolatedTime);
        }
    }
    //endregion

    //region IAnimManager implementation

    @Override
    public void setAnimationListener(AnimPhaseListener listener) {
        mListener = listener;
    }

    @Override
    public void pause() {
        mIsPlaying = false;
        for (Arc arc : mPhaseMap.values()) {
            arc.resetAnimation();
        }
    }

    @Override
    public void startPhase(EPhase phase) {
        // Starting INHALE resets every arc first, so each new cycle begins with an empty dial.
        if (phase.equals(EPhase.INHALE)) {
            this.pause();
        }
        mIsPlaying = true;
        mPhaseMap.get(phase).startAnimation();
    }

    @Override
    public boolean isPlaying() {
        return mIsPlaying;
    }
    //endregion
}
