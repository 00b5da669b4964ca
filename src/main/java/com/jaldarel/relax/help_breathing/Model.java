package com.jaldarel.relax.help_breathing;

import android.app.Activity;

import com.jaldarel.relax.IOptionsPrefs;
import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.enums.ITheme;

/**
 * Model component in the MVI pattern.
 */
final class Model implements IModel {

    IOptionsPrefs mPrefs;

    Model(Activity activity){
        // The model keeps no copy of the theme. Every loadTheme call forwards to these
        // preferences.
        this.mPrefs = new OptionsPrefs(activity);
    }

    /**
     * Loads the theme from the saved preferences.
     */
    @Override
    public ITheme loadTheme() {
        return mPrefs.loadTheme();
    }
}
