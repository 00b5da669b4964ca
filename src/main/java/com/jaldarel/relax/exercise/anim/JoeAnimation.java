/*
 * Plays one phase as two frame sequences. On each update, a 0-to-1 animator picks the frame at the
 * matching proportion of each array and swaps an ImageView's image only when its frame changes.
 * Progress and the natural end go to an AnimPhaseListener; pause cancels without reporting an end.
 */
package com.jaldarel.relax.exercise.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.widget.ImageView;

public final class JoeAnimation implements ValueAnimator.AnimatorUpdateListener,
        Animator.AnimatorListener {

    //region fields
    private ImageView mJoe;
    private ImageView mLungs;
    private int[] mJoeFrames;
    private int[] mLungFrames;
    /**
     * Starting at -1 makes the first update set both images, unless a frame id is itself -1.
     */
    private int mCurrentJoeFrame = -1;
    private int mCurrentLungFrame = -1;
    private ValueAnimator mAnimation;
    private AnimPhaseListener mListener = null;
    /**
     * Set by pause, whose cancel also calls onAnimationEnd; that is no phase end.
     */
    private boolean mCancelled = false;
    //endregion

    //region constructor
    public JoeAnimation(ImageView joe, int[] joeFrames, ImageView lungs, int[] lungFrames) {
        mJoe = joe;
        mJoeFrames = joeFrames;
        mLungs = lungs;
        mLungFrames = lungFrames;

        mAnimation = ValueAnimator.ofFloat(0, 1);
        mAnimation.addUpdateListener(this);
        mAnimation.addListener(this);

    }
    //endregion

    //region public methods
    public void setAnimationListener(AnimPhaseListener listener) {
        mListener = listener;
    }

    public void setDuration(long duration) {
        mAnimation.setDuration(duration);
    }

    public void start() {
        mAnimation.start();
    }
    //endregion

    //region AnimatorUpdateListener implementation
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        float interpolatedTime = (Float) animation.getAnimatedValue();

        // The index scales to the last element and truncates: with 5 frames, a value of 0.6 picks
        // (int)(0.6*4) = 2, and the last frame shows only at 1.0. Each array needs at least one
        // frame.
        int newJoeFrame = mJoeFrames[(int) (interpolatedTime * (mJoeFrames.length - 1))];
        int newLungFrame = mLungFrames[(int) (interpolatedTime * (mLungFrames.length - 1))];

        if (mCurrentJoeFrame != newJoeFrame) {
            mJoe.setImageResource(newJoeFrame);
            mCurrentJoeFrame = newJoeFrame;
        }

        if (mCurrentLungFrame != newLungFrame) {
            mLungs.setImageResource(newLungFrame);
            mCurrentLungFrame = newLungFrame;
        }

        if (mListener != null) {
            // The listener gets the animated value, from 0 to 1, as the completion fraction.
            mListener.onAnimPhaseUpdate(interpolatedTime);
        }
    }
    //endregion

    //region AnimatorListener implementation
    @Override
    public void onAnimationStart(Animator animation) {
        // Cleared at each start so an earlier pause does not hide this run's natural end.
        mCancelled = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mListener != null && !mCancelled) {
            mListener.onAnimPhaseEnd();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        mCancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
    //endregion

    public void pause() {
        mAnimation.cancel();
    }
}
