package com.jaldarel.relax.help_meditation;

import com.jaldarel.relax.enums.ITheme;

/**
 * View interface from which all the Views implement.
 **/
interface IView {

    /**
     * Changes the back button of the help screen to resume the previous screen.
     **/
    void resumePreviousView();

    /**
     * Sets the theme of the help screen.
     * @param theme The theme to be set.
     **/
    void setTheme(ITheme theme);

    /**
     * Sets the help text in the screen.
     **/
    void setHelpText();
}
