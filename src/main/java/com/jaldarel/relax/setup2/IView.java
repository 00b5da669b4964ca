/*
 * Declares what the controller and activity need from the screen: showing the theme and current
 * choices, redrawing the breath indicators from a pattern and timing, and moving to other screens.
 * It also supplies the analytics tracker and the first-run flag used on the OK path.
 */
package com.jaldarel.relax.setup2;

import com.google.android.gms.analytics.Tracker;
import com.jaldarel.relax.enums.IDifficulty;
import com.jaldarel.relax.enums.IDuration;
import com.jaldarel.relax.enums.IPattern;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.enums.ITiming;

public interface IView {
    void setTitles();

    void setMode();

    void setTheme(ITheme theme);

    void setDuration(IDuration duration);

    void setDifficulty(IDifficulty difficulty);

    void setPattern(IPattern pattern);

    void setTiming(ITiming timing);

    void setIndicators(IPattern pattern, ITiming timing);

    void startExerciseView();

    void showSettings();

    void resumePreviousView();

    void startCustomSetupView();

    Tracker getTracker();

    boolean isFirstRun();
}
