package com.jaldarel.relax.help_breathing;

import com.jaldarel.relax.enums.ITheme;

/**
 * View interface from which all the Views  implement.
 */
interface IView {

    /**
     * Changes the backbutton of the Breathing help screen to resume the previous screen.
     */
    void resumePreviousView();

    /**
     * Sets the theme of the help screen.
     * @param theme  the theme to be set
     */
    void setTheme(ITheme theme);

    /**
     * Sets the help text to be shown in the screen.
     */
    void setHelpText();
}
