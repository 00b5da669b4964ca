/*
 * Shows a list of strings, each in a newly inflated row whose check mark is visible only on the
 * row at the stored checked position. Changing that position redraws the whole list.
 */
package com.jaldarel.relax.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaldarel.relax.R;

import java.util.List;

public final class ExerciseListAdapter extends ArrayAdapter<String> {

    private List<String> mValues;
    /**
     * -1 matches no row, so no check mark shows until setCheckedPosition is called.
     */
    private int mCheckedPosition = -1;

    public ExerciseListAdapter(Context context, List<String> values) {
        super(context, R.layout.widget_set_listitem, R.id.textView, values);
        mValues = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored, so rows are never
        // recycled.
        View rowView = inflater.inflate(R.layout.widget_set_listitem, parent, false);
        TextView textView = (TextView) rowView.findViewById(R.id.textView);
        textView.setText(mValues.get(position));
        if(position == mCheckedPosition) {
            rowView.findViewById(R.id.check_mark)
                    .setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the mark's layout space, so checked and unchecked rows are laid out
            // alike.
            rowView.findViewById(R.id.check_mark)
                    .setVisibility(View.INVISIBLE);
        }
        return rowView;
    }

    public void setCheckedPosition(int position) {
        mCheckedPosition = position;
        // notifyDataSetChanged makes the list call getView again, which moves the visible check
        // mark to the new row.
        notifyDataSetChanged();
    }

    public String getExerciseName(int position) {
        return mValues.get(position);
    }
}
