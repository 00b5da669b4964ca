/*
 * Holds one JoeAnimation per phase in the exercise, all drawing on the same two ImageViews, and
 * plays one at a time through startPhase. It remembers the running animation so pause can cancel
 * it. End and progress events from every animation return here; the end clears isPlaying, and both
 * go on to one listener.
 */
package com.jaldarel.relax.exercise.anim;

import android.widget.ImageView;

import com.jaldarel.relax.enums.EPhase;
import com.jaldarel.relax.exercise.util.IExercise;

import java.util.HashMap;
import java.util.Map;

public final class JoeManager implements AnimPhaseListener, IAnimManager {

    //region field
    private AnimPhaseListener mListener = null;
    private Map<EPhase, JoeAnimation> mAnimMap;
    private JoeAnimation mCurrentAnim = null;
    private boolean mIsPlaying = false;
    //endregion

    //region constructor
    public JoeManager(ImageView joe, ImageView lungs, IExercise exercise) {
        mAnimMap = new HashMap<EPhase, JoeAnimation>();

        for (EPhase phase : exercise.getPhaseList()) {
            int count = exercise.getCount(phase);
            JoeAnimation anim = new JoeAnimation(joe, phase.getJoeIds(), lungs, phase.getLungIds());

            // Duration is count times one count: a count of 4 at 1000 ms per count plays for 4000
            // ms.
            anim.setDuration(count * exercise.getOneCountInMilliseconds());
            anim.setAnimationListener(this);

            mAnimMap.put(phase, anim);
        }
    }
    //endregion

    //region IAnimManager implementation
    @Override
    public void prepare() {
        // do nothing
    }

    @Override
    public void setAnimationListener(AnimPhaseListener listener) {
        mListener = listener;
    }

    @Override
    public void startPhase(EPhase phase) {
        mIsPlaying = true;
        // The phase must come from the exercise's list, or the lookup is null and start throws.
        mCurrentAnim = mAnimMap.get(phase);
        mCurrentAnim.start();
    }
    //endregion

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

    @Override
    public void pause() {
        mIsPlaying = false;
        // Before any phase has started there is no current animation, so pause only clears the
        // flag.
        if (mCurrentAnim != null) {
            mCurrentAnim.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return mIsPlaying;
    }
}
