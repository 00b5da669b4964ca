/*
 * Draws one phase as a pie slice on the dial. setAngles fixes the start and the full sweep and
 * builds an animator over that sweep; startAnimation grows the filled slice frame by frame, and
 * the whole slot is outlined. Progress fractions and the natural end go to an AnimPhaseListener;
 * resetAnimation cancels and empties the slice without reporting an end. setAngles must precede
 * startAnimation and resetAnimation, and onDraw needs the rect made in onSizeChanged.
 */
package com.jaldarel.relax.exercise.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jaldarel.relax.R;

public final class Arc extends View implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    //region fields
    private RectF mRect;
    /**
     * mFullSweepAngle is the whole sweep (setAngles stores endAngle minus startAngle); mSweepAngle
     * is the part filled so far.
     */
    private float mStartAngle = 0;
    private float mFullSweepAngle;
    private float mSweepAngle = 0;
    private ValueAnimator mAnimation = null;
    private AnimPhaseListener mListener = null;
    /**
     * Set by resetAnimation, whose cancel also calls onAnimationEnd; that is no phase end.
     */
    private boolean mCancelled = false;
    private Paint mPaint = new Paint();
    private Paint mOutline;
    //endregion

    //region constructor

    public Arc(Context context) {
        this(context, null);
    }

    public Arc(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint.setStyle(Paint.Style.FILL);

        mOutline = new Paint();
        mOutline.setStyle(Paint.Style.STROKE);
        mOutline.setColor(Color.WHITE);

        // Only arcColor is read from the attributes; without it the fill keeps Paint's default
        // colour.
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.Arc);

        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; ++i) {
            int attr = typedArray.getIndex(i);

            switch (attr) {
                // first attribute of the Arc styleable: the fill colour
                case R.styleable.Arc_arcColor:
                    mPaint.setColor(typedArray.getColor(attr, Color.BLACK));
                    break;
            }
        }
        typedArray.recycle();
    }
    //endregion

    //region public methods
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The oval is inset 12 px on every side: a 200 by 200 view draws in the box from (12,12)
        // to (188,188).
        int padding = 12;
        mRect = new RectF(padding, padding, w - padding, h - padding);
    }

    public void setAnimationListener(AnimPhaseListener listener) {
        mListener = listener;
    }

    public void setAngles(float startAngle, float endAngle, long duration) {
        mStartAngle = startAngle;
        mFullSweepAngle = endAngle - startAngle;

        // The animator runs over degrees, not a fraction: start -90 and end 0 animate the sweep
        // from 0 to 90 over the given duration.
        mAnimation = ValueAnimator.ofFloat(0, endAngle - startAngle);
        mAnimation.setDuration(duration);
        mAnimation.addListener(this);
        mAnimation.addUpdateListener(this);
    }

    public void startAnimation() {
        mAnimation.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // useCenter true draws a wedge from the centre; while mSweepAngle is 0 nothing is filled.
        canvas.drawArc(mRect, mStartAngle, mSweepAngle, true, mPaint);

        if (mFullSweepAngle != 0) {
            // The outline of the whole slot is drawn once angles are set, so an unstarted phase
            // still shows its place on the dial.
            canvas.drawArc(mRect, mStartAngle, mFullSweepAngle, true, mOutline);
        }
    }

    public void resetAnimation() {
        // On a running animation, cancel fires onAnimationCancel and then onAnimationEnd, so
        // mCancelled is set before the end callback checks it.
        mAnimation.cancel();
        mSweepAngle = 0;
        invalidate();
    }
    //endregion

    //region AnimatorUpdateListener implementation
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mSweepAngle = (Float) animation.getAnimatedValue();

        invalidate();

        if (mListener != null) {
            mListener.onAnimPhaseUpdate(animation.getAnimatedFraction());
        }
    }
    //endregion

    //region AnimatorListener implementation
    @Override
    public void onAnimationStart(Animator animation) {
        // Clearing the flag at each start keeps an earlier reset from hiding this run's natural
        // end.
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
}
