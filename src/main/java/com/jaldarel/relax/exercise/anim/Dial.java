/*
 * Compound view that inflates widget_dial into itself and returns the Arc laid out for a given
 * breathing phase.
 */
package com.jaldarel.relax.exercise.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.jaldarel.relax.R;
import com.jaldarel.relax.enums.EPhase;

public final class Dial extends RelativeLayout {

    //region constructors
    public Dial(Context context) {
        this(context, null);
    }

    public Dial(Context context, AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated children, so findViewById in getArc searches
        // them.
        inflater.inflate(R.layout.widget_dial, this);

    }
    //endregion


    //region public methods
    public Arc getArc(EPhase phase) {
        Arc arc;

        switch (phase) {
            case INHALE:
                arc = (Arc) findViewById(R.id.inhale_arc);
                break;

            case RETAIN1:
                arc = (Arc) findViewById(R.id.retain1_arc);
                break;

            case EXHALE:
                arc = (Arc) findViewById(R.id.exhale_arc);
                break;

            case RETAIN2:
                arc = (Arc) findViewById(R.id.retain2_arc);
                break;

            // Any other phase gets null, which DialManager would store and then call setAngles on,
            // so exercises must use only these four phases.
            default:
                arc = null;
                break;
        }
        return arc;
    }
    //endregion
}
