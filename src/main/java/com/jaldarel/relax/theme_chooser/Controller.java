/*
 * Connects the theme view and model: loadState reads the stored theme from the model and has the
 * view draw it as the background.
 */
package com.jaldarel.relax.theme_chooser;

import com.jaldarel.relax.enums.ITheme;

import java.util.ArrayList;

final class Controller implements IController {
	private IModel mModel = null;
	private IView mView = null;
	private ArrayList<ITheme> mThemeTypes = null;

	public Controller(IView view, IModel model) {
		mView = view;
		mModel = model;
	}

	@Override
	public void loadState() {
		mView.setTheme(mModel.loadTheme());
	}

}
