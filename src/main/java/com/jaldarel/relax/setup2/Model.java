/*
 * Implements the model by delegating to two preference wrappers. The theme comes from
 * OptionsPrefs, while duration, difficulty, pattern and timing are saved, loaded and reset through
 * ExercisePrefs. Building the duration queue is the only logic of its own.
 */
package com.jaldarel.relax.setup2;

import android.content.Context;

import com.jaldarel.relax.ExercisePrefs;
import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.enums.EDuration;
import com.jaldarel.relax.enums.IDifficulty;
import com.jaldarel.relax.enums.IDuration;
import com.jaldarel.relax.enums.IPattern;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.enums.ITiming;
import com.jaldarel.relax.objects.CircularQ;
import com.jaldarel.relax.objects.ICircularQ;

final class Model implements IModel {
   private OptionsPrefs  mOptions  = null;
   private ExercisePrefs mExercise = null;

   /**
    * Both wrappers are created once here from the given context and reused by every later call.
    */
   Model(Context c) {
      mOptions = new OptionsPrefs(c);
      mExercise = new ExercisePrefs(c);
   }

   @Override
   public ITheme loadTheme() {
      return mOptions.loadTheme();
   }

    @Override
    public void saveDuration(IDuration duration) {
        mExercise.saveDuration(duration);
    }

   @Override
   public ICircularQ<IDuration> loadDurationQueue() {
      // Each call builds a new queue over every EDuration value. bringToFront then positions it on
      // the saved duration, which the controller reads with getFront.
      ICircularQ<IDuration> queue = new CircularQ<IDuration>(EDuration.values());
      queue.bringToFront(mExercise.loadDuration());
      return queue;
   }

    @Override
    public void saveDifficulty(IDifficulty difficulty) {
        mExercise.saveDifficulty(difficulty);
    }

    @Override
    public IDifficulty loadDifficulty() {
        return mExercise.loadDifficulty();
    }

    @Override
    public void savePattern(IDifficulty difficulty, IPattern pattern) {
        mExercise.savePattern(difficulty, pattern);
    }

    @Override
    public IPattern loadPattern(IDifficulty difficulty) {
        return mExercise.loadPattern(difficulty);
    }

    @Override
    public void saveTiming(ITiming timing) {
        mExercise.saveTiming(timing);
    }

    @Override
    public ITiming loadTiming() {
        return mExercise.loadTiming();
    }

    @Override
    public void reset() {
        mExercise.reset();
    }
}
