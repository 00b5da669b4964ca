/*
 * Lists the timing choices 2 to 6, each paired with the id of the radio button that selects it;
 * getRadioButton looks that button up in the activity passed in.
 */
package com.jaldarel.relax.enums;

import android.app.Activity;

import com.jaldarel.relax.R;
import com.jaldarel.relax.widgets.ResourceRadioButton;

public enum ETiming implements ITiming {
    _2(2, R.id.timing_2),
    _3(3, R.id.timing_3),
    _4(4, R.id.timing_4),
    _5(5, R.id.timing_5),
    _6(6, R.id.timing_6);

    private int mTiming;
    private int mRadioButtonId;

    private ETiming(int timing, int radioButtonId) {
        this.mTiming = timing;
        this.mRadioButtonId = radioButtonId;
    }

    public int getTiming() {
        return mTiming;
    }

    public ResourceRadioButton getRadioButton(Activity activity) {
        return (ResourceRadioButton) activity.findViewById(mRadioButtonId);
    }

}
