package com.jaldarel.relax.help_meditation;

import android.app.Activity;

import com.jaldarel.relax.IOptionsPrefs;
import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.enums.ITheme;

/**
 * Used for storing the data and models implementation.
 **/
final class Model implements IModel {
    IOptionsPrefs mPrefs;

    Model(Activity activity){
        // The model keeps no copy of the theme. Every loadTheme call forwards to these
        // preferences.
        this.mPrefs = new OptionsPrefs(activity);
    }

    /**
     * Load the theme from saved preferences.
     **/
    @Override
    public ITheme loadTheme() {
        return mPrefs.loadTheme();
    }
}
