/*
 * Persists the selected theme through one OptionsPrefs created from the given context, and
 * loadTheme and saveTheme both pass straight through to it.
 */
package com.jaldarel.relax.theme_chooser;

import android.content.Context;

import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.enums.ITheme;

final class Model implements IModel {

	private OptionsPrefs mOptionPrefs = null;

	Model(Context context) {
		mOptionPrefs = new OptionsPrefs(context);
	}

	@Override
	public ITheme loadTheme() {
		return mOptionPrefs.loadTheme();
	}

	@Override
	public void saveTheme(ITheme theme) {
		mOptionPrefs.saveTheme(theme);
	}
}
