/*
 * Reads the saved theme from the options preferences, which are built from the activity's context
 * at construction.
 */
package com.jaldarel.relax.instructions;

import android.app.Activity;

import com.jaldarel.relax.IOptionsPrefs;
import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.enums.ITheme;

final class Model implements IModel {
    IOptionsPrefs mPrefs;

    Model(Activity activity) {
        mPrefs = new OptionsPrefs(activity);
    }

    @Override
    public ITheme loadTheme() {
        return mPrefs.loadTheme();
    }
}
