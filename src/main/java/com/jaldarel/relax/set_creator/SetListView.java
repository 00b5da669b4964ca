package com.jaldarel.relax.set_creator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.jaldarel.relax.R;
import com.jaldarel.relax.exercise.util.IExercise;
import com.jaldarel.relax.widgets.ListItemClickListener;

import java.util.List;

public final class SetListView extends RelativeLayout implements ListItemClickListener {

    /**
     * There are exactly six slots. The inflated layout must hold no more than six children, all
     * SetListItem, or the constructor's cast or index fails.
     */
    private SetListItem[] mItems = new SetListItem[6];
    private ListItemClickListener mListener = null;

    /**
     * Standard Constructor
     * @param ctx
     * @param attrs
     * @param defStyle
     */
    public SetListView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_exercise_listview, this);

        // Add all children to array
        for(int i = 0; i < getChildCount(); i++) {
            SetListItem child = (SetListItem)getChildAt(i);
            // The list sits between each item and the outer listener and relays clicks unchanged.
            child.setListItemClickListener(this);
            mItems[i] = child;
        }
    }

    /**
     * Simple context only constructor
     * @param ctx
     */
    public SetListView(Context ctx) {
        this(ctx, null);
    }

    /**
     * Simple context/attrs only constructor
     * @param ctx
     * @param attrs
     */
    public SetListView(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    /**
     * Sets the OnListItemClickListener to handle events
     * @param l
     */
    public void setListItemClickListener(ListItemClickListener l) {
        mListener = l;
    }

    /**
     * Handles OnListItemClick events
     */
    @Override
    public void onListItemClick(SetListItem item, int childId) {
        if(mListener != null)
            mListener.onListItemClick(item, childId);
    }

    /**
     * Loads the exercises from the list.
     * @param list
     */
    public void setExerciseList(List<IExercise> list) {
        // Every slot is reset first, so a shorter list leaves no stale row. All six slots must
        // have been filled by the constructor.
        for(int i = 0; i < mItems.length; i++) {
            // Clear item
            mItems[i].reset();
            // For a list of 2, slots 0–1 show exercises, slot 2 keeps an enabled add button, and
            // slots 3–5 are disabled. Entries past the sixth are not shown.
            if(i < list.size())
                mItems[i].setExercise(list.get(i));
            else if(i != list.size())
                mItems[i].disable();
        }
    }
}
