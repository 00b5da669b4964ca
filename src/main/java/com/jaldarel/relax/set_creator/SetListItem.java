package com.jaldarel.relax.set_creator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jaldarel.relax.R;
import com.jaldarel.relax.exercise.util.IExercise;
import com.jaldarel.relax.widgets.ListItemClickListener;
import com.jaldarel.relax.widgets.ResourceButton;

/**
 * One row that shows either an add button or three buttons for the pattern, minutes and pause.
 * Every click reports the clicked child's id.
 */
public final class SetListItem extends FrameLayout implements android.view.View.OnClickListener {

    private int mDbId = 0; // Initialize to 0 for invalid id
    private ListItemClickListener mListener = null;
    private boolean mIsEnabled = true;

    /**
     * Standard Constructor
     * @param ctx
     * @param attrs
     * @param defStyle
     */
    public SetListItem(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_exercise_listitem, this);

        // Setup Click Listeners
        findViewById(R.id.addExercise_button).setOnClickListener(this);
        // All four buttons share this listener, so onClick can tell them apart only by view id.
        findViewById(R.id.left_button).setOnClickListener(this);
        findViewById(R.id.middle_button).setOnClickListener(this);
        findViewById(R.id.right_button).setOnClickListener(this);
    }

    /**
     * Constructor using only context
     * @param ctx
     */
    public SetListItem(Context ctx) {
        this(ctx, null);
    }

    /**
     * Constructor using context and attributes
     * @param ctx
     * @param attrs
     */
    public SetListItem(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    /**
     * Sets the click listener
     * @param l
     */
    public void setListItemClickListener(ListItemClickListener l) {
        mListener = l;
    }

    /**
     * Custom on click implementation
     * @param v
     */
    @Override
    public void onClick(android.view.View v) {
        // Clicks are dropped while there is no listener or while the item is disabled.
        if(mListener != null)
            if(mIsEnabled)
                mListener.onListItemClick(this, v.getId());
    }

    /**
     * Hides the add button and shows the exercise buttons
     */
    public void showExerciseButtons() {
        // GONE also removes the add button's space from the layout. setExercise uses INVISIBLE,
        // which keeps that space.
        findViewById(R.id.addExercise_button).setVisibility(android.view.View.GONE);
        findViewById(R.id.exercise_buttons).setVisibility(android.view.View.VISIBLE);
    }

    /**
     * Returns the database ID of this item
     * @return
     */
    public int getDbId() {
        return mDbId;
    }

    /**
     * Sets the exercise for this component
     * @param exercise
     */
    public void setExercise(IExercise exercise) {
        ResourceButton l = (ResourceButton)findViewById(R.id.left_button);
        ResourceButton m = (ResourceButton)findViewById(R.id.middle_button);
        ResourceButton r = (ResourceButton)findViewById(R.id.right_button);
        l.setText(getExerciseString(exercise));
        m.setText(String.valueOf(exercise.getDuration()) + " min");
        // Duration is shown in minutes and the pause in seconds.
        r.setText(String.valueOf(exercise.getPauseDuration() + " sec"));
        findViewById(R.id.addExercise_button).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.exercise_buttons).setVisibility(android.view.View.VISIBLE);
        mDbId = exercise.getDbId();
    }

    /**
     * Gets a string representing the execution pattern of the exercise.
     * @param exercise
     * @return
     */
    private String getExerciseString(IExercise exercise) {
        // A zero hold is shown as "-". For example, inhale 4, retain 7, exhale 8 and retain 0 give
        // "4:7:8:-".
        String text = String.valueOf(exercise.getInhaleCount()) + ":";
        if(exercise.getRetain1Count() == 0)
            text += "-:";
        else
            text += String.valueOf(exercise.getRetain1Count()) + ":";
        text += String.valueOf(exercise.getExhaleCount()) + ":";
        if(exercise.getRetain2Count() == 0)
            text += "-";
        else
            text += String.valueOf(exercise.getRetain2Count());
        return text;
    }

    /**
     * Disables this list item
     */
    public void disable() {
        // Disabling blocks clicks and dims the add button to alpha 100 of 255. The exercise
        // buttons keep their look.
        mIsEnabled = false;
        ResourceButton button = (ResourceButton)findViewById(R.id.addExercise_button);
        button.setDrawableAlpha(100);
    }

    /**
     * Enables this list item
     */
    public void enable() {
        mIsEnabled = true;
        ResourceButton button = (ResourceButton)findViewById(R.id.addExercise_button);
        button.setDrawableAlpha(255);
    }

    /**
     * Puts the item back to the empty, clickable state before the list fills it again.
     */
    public void reset() {
        findViewById(R.id.addExercise_button).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.exercise_buttons).setVisibility(android.view.View.INVISIBLE);
        enable();
    }
}
