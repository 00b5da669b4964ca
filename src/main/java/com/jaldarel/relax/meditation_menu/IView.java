/*
 * Screen operations the controller drives, plus setTitles, which the activity calls directly, and
 * isFirstRun, which the view uses itself.
 */
package com.jaldarel.relax.meditation_menu;

import com.jaldarel.relax.enums.ITheme;

interface IView {
    void setTitles();

    boolean isFirstRun();

    void resumePreviousView();

    void setTheme(ITheme theme);

    void startShortSession();

    void startLongSession();

    void showHelp();

    void showOptions();

    void goHome();

    void launchFullVersionPage();
}
