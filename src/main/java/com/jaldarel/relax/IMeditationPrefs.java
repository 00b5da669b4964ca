/*
 * Saves whether sessions are short; both loads read that one flag.
 */
package com.jaldarel.relax;

public interface IMeditationPrefs {

    void saveIsShortSession(boolean isShort);
    boolean loadIsShortSession();
    boolean loadIsLongSession();
}
