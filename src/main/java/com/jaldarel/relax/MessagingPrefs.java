/*
 * Keeps one integer, most_recent_ad_day, in the private preferences file messaging.dat and offers
 * a reader and a writer for it. The editor made in the constructor is reused, and each save
 * commits synchronously.
 */
package com.jaldarel.relax;

import android.content.Context;
import android.content.SharedPreferences;

public final class MessagingPrefs
{
    private SharedPreferences mPrefs;
    private SharedPreferences.Editor mEditor;


    ////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////
    public MessagingPrefs(Context context)
    {
        mPrefs = context.getSharedPreferences("messaging.dat", Context.MODE_PRIVATE);
        mEditor = mPrefs.edit();
    }


    ////////////////////////////////////////////////////////////
    // Method: fetchMostRecentAdDay
    ////////////////////////////////////////////////////////////
    public int fetchMostRecentAdDay()
    {
        // Zero is returned until a value has been saved.
        int defaultValue = 0;
        return mPrefs.getInt("most_recent_ad_day", defaultValue);
    }


    ////////////////////////////////////////////////////////////
    // Method: saveMostRecentAdDay
    ////////////////////////////////////////////////////////////
    public void saveMostRecentAdDay(final int mostRecentAdDay)
    {
        mEditor.putInt("most_recent_ad_day", mostRecentAdDay);
        // commit writes before returning, so a following fetch sees the new value.
        mEditor.commit();
    }
}
