/*
 * Contract for saving and reading exercise settings, implemented by ExercisePrefs; each save has a
 * matching load, and reset discards all saved values.
 */
package com.jaldarel.relax;

import com.jaldarel.relax.enums.IDifficulty;
import com.jaldarel.relax.enums.IDuration;
import com.jaldarel.relax.enums.IPattern;
import com.jaldarel.relax.enums.ITiming;

/**
 * =========================================================================================
 * This is the interface for classes used to save and load exercise preferences.
 * =========================================================================================
 */
public interface IExercisePrefs
{
    void saveDuration(IDuration duration);
    IDuration loadDuration();
    void saveDifficulty(IDifficulty difficulty);
    IDifficulty loadDifficulty();
    /**
     * Patterns are stored per difficulty, so a load must pass the same difficulty used to save.
     */
    void savePattern(IDifficulty difficulty, IPattern pattern);
    IPattern loadPattern(IDifficulty difficulty);
    void saveTiming(ITiming timing);
    ITiming loadTiming();
    void reset();
}
