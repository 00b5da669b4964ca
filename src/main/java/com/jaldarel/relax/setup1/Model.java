/*
 * Adapts two preference stores to IModel: loadTheme reads from the options preferences and
 * saveDifficulty writes to the exercise preferences. Each call is passed straight through with
 * nothing cached here, so every read reflects the latest saved state.
 */
package com.jaldarel.relax.setup1;

import android.content.Context;

import com.jaldarel.relax.ExercisePrefs;
import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.enums.IDifficulty;
import com.jaldarel.relax.enums.ITheme;

final class Model implements IModel {

	private OptionsPrefs mOptionPrefs;
	private ExercisePrefs mExercisePrefs;
	
	Model(Context context) {
		mOptionPrefs=new OptionsPrefs(context);
		mExercisePrefs=new ExercisePrefs(context);
	}
	
	@Override
	public ITheme loadTheme() {
		return mOptionPrefs.loadTheme();
	}

	@Override
	public void saveDifficulty(IDifficulty difficulty) {
		mExercisePrefs.saveDifficulty(difficulty);
	}

}
