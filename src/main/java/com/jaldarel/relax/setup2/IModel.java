/*
 * Declares how setup choices are saved and loaded. Pattern is keyed by difficulty, and duration
 * comes back as a queue positioned on the saved value. reset is called before a fresh set of
 * saves.
 */
package com.jaldarel.relax.setup2;

import com.jaldarel.relax.enums.IDifficulty;
import com.jaldarel.relax.enums.IDuration;
import com.jaldarel.relax.enums.IPattern;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.enums.ITiming;
import com.jaldarel.relax.objects.ICircularQ;

interface IModel {
    void saveDuration(IDuration duration);

    ICircularQ<IDuration> loadDurationQueue();

    ITheme loadTheme();

    void saveDifficulty(IDifficulty difficulty);

    IDifficulty loadDifficulty();

    void savePattern(IDifficulty difficulty, IPattern pattern);

    IPattern loadPattern(IDifficulty difficulty);

    void saveTiming(ITiming timing);

    ITiming loadTiming();

    void reset();
}
