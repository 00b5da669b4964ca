/*
 * Screen-side home page operations: button titles, theme background, the warning dialog and
 * navigation to each feature screen.
 */
package com.jaldarel.relax.main;

import com.jaldarel.relax.enums.ITheme;

interface IView {

    void setTitles();

    boolean isFirstRunBreathing();

    void setTheme(ITheme theme);

    void startSetupView();

    void startInstructionsView();

    void startLogView();

    void startOptionsView();

    void startThemeSelectorView();

    void startExerciseView();

    void showMedicalWarning();

    void startMeditationView();

}
