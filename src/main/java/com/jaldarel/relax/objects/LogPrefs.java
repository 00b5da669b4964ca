/*
 * Keeps integer counters in the app-private preferences file "log.dat", and commits each write
 * synchronously.
 */
package com.jaldarel.relax.objects;

import android.content.Context;
import android.content.SharedPreferences;

public final class LogPrefs {
        
    private SharedPreferences mPrefs;
    private SharedPreferences.Editor mEditor;
    
	public LogPrefs(Context context) {
	    final String PREFS_NAME = "log.dat";
		mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		mEditor = mPrefs.edit();
	}

	public void putInt(String key, int value) {
		mEditor.putInt(key, value);
		mEditor.commit();
	}
	
	public int getInt(String key) {
		// A key that was never stored reads as 0.
		return mPrefs.getInt(key, 0);
	}
	
	public void reset() {
		// Removes every key in this preferences file only.
		mEditor.clear();
		mEditor.commit();
	}
	
    
}
