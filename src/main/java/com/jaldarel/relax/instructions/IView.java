/*
 * Screen operations the instructions controller drives: navigation, help text and background
 * theme.
 */
package com.jaldarel.relax.instructions;

import com.jaldarel.relax.enums.ITheme;

interface IView {
    void resumePreviousView();

    void setHelpText();

    void setTheme(ITheme theme);
}
