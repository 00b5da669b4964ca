package com.jaldarel.relax.help_meditation;

import com.jaldarel.relax.enums.ITheme;

/**
 * Model contract, giving the controller the saved theme without touching preferences itself.
 */
interface IModel {

    /**
     * Loads the theme from the saved preferences.
     **/
    ITheme loadTheme();
}
