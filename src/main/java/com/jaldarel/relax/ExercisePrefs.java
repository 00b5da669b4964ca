/*
 * Persists exercise settings as strings in the private SharedPreferences file exercise.dat:
 * duration, difficulty, one pattern per difficulty, and timing. Each save stores the value's
 * toString and commits at once through one editor made in the constructor. Each load reads that
 * string, falling back to a default, and turns it back into an enum constant with valueOf. The
 * round trip therefore needs toString to return a constant name that the matching E enum accepts.
 */
package com.jaldarel.relax;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldarel.relax.enums.EDifficulty;
import com.jaldarel.relax.enums.EDuration;
import com.jaldarel.relax.enums.EPattern;
import com.jaldarel.relax.enums.ETiming;
import com.jaldarel.relax.enums.IDifficulty;
import com.jaldarel.relax.enums.IDuration;
import com.jaldarel.relax.enums.IPattern;
import com.jaldarel.relax.enums.ITiming;

/**
 * =========================================================================================
 * This is a class to save and load the exercise preferences.
 * =========================================================================================
 */

public final class ExercisePrefs implements IExercisePrefs
{
    private SharedPreferences mPrefs;
    /**
     * One editor serves the object's whole life; commit writes synchronously, so each save is
     * stored when it returns.
     */
    private SharedPreferences.Editor mEditor;

    ////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////
    public ExercisePrefs(Context contex)
    {
        mPrefs = contex.getSharedPreferences("exercise.dat", Context.MODE_PRIVATE);
        mEditor = mPrefs.edit();
    }

    ////////////////////////////////////////////////////////////
    // Method: saveDuration
    ////////////////////////////////////////////////////////////
    public void saveDuration(IDuration duration)
    {
        mEditor.putString("ExerciseLength", duration.toString());
        mEditor.commit();
    }

    ////////////////////////////////////////////////////////////
    // Method: loadDuration
    ////////////////////////////////////////////////////////////
    public IDuration loadDuration()
    {
        String key = "ExerciseLength";
        String defaultValue = IDuration.DEFAULT.toString();
        String string = mPrefs.getString(key, defaultValue);
        // valueOf throws IllegalArgumentException if the stored text names no EDuration constant.
        return EDuration.valueOf(string);
    }

    ////////////////////////////////////////////////////////////
    // Method: saveDifficulty
    ////////////////////////////////////////////////////////////
    public void saveDifficulty(IDifficulty difficulty)
    {
        mEditor.putString("Difficulty", difficulty.toString());
        mEditor.commit();
    }

    ////////////////////////////////////////////////////////////
    // Method: loadDifficulty
    ////////////////////////////////////////////////////////////
    public IDifficulty loadDifficulty()
    {
        String key = "Difficulty";
        String defaultValue = IDifficulty.DEFAULT.toString();
        String string = mPrefs.getString(key, defaultValue);
        return EDifficulty.valueOf(string);
    }

    ////////////////////////////////////////////////////////////
    // Method: savePattern
    ////////////////////////////////////////////////////////////
    public void savePattern(IDifficulty difficulty, IPattern pattern)
    {
        // Patterns are kept per difficulty: a difficulty printing as X writes the key XPattern, so
        // each difficulty keeps its own last pattern.
        String key = difficulty.toString() + "Pattern";
        mEditor.putString(key, pattern.toString());
        mEditor.commit();
    }

    ////////////////////////////////////////////////////////////
    // Method: loadPattern
    ////////////////////////////////////////////////////////////
    public IPattern loadPattern(IDifficulty difficulty)
    {
        String key = difficulty.toString() + "Pattern";
        // A difficulty with no saved pattern falls back to its own default pattern rather than a
        // shared one.
        String defaultValue = difficulty.getDefaultPattern().toString();
        String string = mPrefs.getString(key, defaultValue);
        return EPattern.valueOf(string);
    }

    ////////////////////////////////////////////////////////////
    // Method: saveTiming
    ////////////////////////////////////////////////////////////
    public void saveTiming(ITiming timing)
    {
        mEditor.putString("Timing", timing.toString());
        mEditor.commit();
    }

    ////////////////////////////////////////////////////////////
    // Method: loadTiming
    ////////////////////////////////////////////////////////////
    public ITiming loadTiming()
    {
        String key = "Timing";
        String defaultValue = ITiming.DEFAULT.toString();
        String string = mPrefs.getString(key, defaultValue);
        return ETiming.valueOf(string);
    }

    ////////////////////////////////////////////////////////////
    // Method: reset
    ////////////////////////////////////////////////////////////
    public void reset()
    {
        // Clears every key in exercise.dat, so each later load returns its default.
        mEditor.clear();
        mEditor.commit();
    }
}
