/*
 * Stores the short or long session choice as one boolean, is_short, in the private preferences
 * file meditation.dat.
 */
package com.jaldarel.relax;

import android.content.Context;
import android.content.SharedPreferences;

public class MeditationPrefs implements IMeditationPrefs {
    private SharedPreferences mPrefs;
    private SharedPreferences.Editor mEditor;

    ////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////
    public MeditationPrefs(Context context)
    {
        mPrefs = context.getSharedPreferences("meditation.dat", Context.MODE_PRIVATE);
        mEditor = mPrefs.edit();
    }

    @Override
    public void saveIsShortSession(boolean isShort) {
        mEditor.putBoolean("is_short", isShort);
        mEditor.commit();
    }

    /**
     * Defaults to true, so with nothing saved the session is short.
     */
    public boolean loadIsShortSession() {
        return mPrefs.getBoolean("is_short", true);
    }

    /**
     * There is no separate key: long is the negation, so the two loads always disagree.
     */
    public boolean loadIsLongSession() {
        return !loadIsShortSession();
    }
}
