package com.jaldarel.relax.help_breathing;

import com.jaldarel.relax.enums.ITheme;

/**
 * Model interface from which the Model inherits
 */
interface IModel {

    /**
     * Loads the theme from the saved preferences.
     */
    ITheme loadTheme();
}
