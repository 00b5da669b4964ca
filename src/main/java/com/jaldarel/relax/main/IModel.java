/*
 * Theme and first-run flag storage behind the home-screen controller.
 */
package com.jaldarel.relax.main;

import com.jaldarel.relax.enums.ITheme;

interface IModel {

    ITheme loadTheme();

    boolean loadFirstRun();

    void saveFirstRun(boolean firstRun);
}
