/*
 * Wraps the theme controller behind the shared interactor interface, and connectToActivity looks
 * up the theme list view in the given activity's layout.
 */
package com.jaldarel.relax.theme_chooser;

import android.app.Activity;
import android.widget.ListView;

import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;

final class Interactor implements IInteractor {
	private IController mController;

	Interactor(IController controller) {
		mController = controller;
	}

	@Override
	public void connectToActivity(Activity activity) {
		ListView view = (ListView) activity.findViewById(R.id.themeList);
	}

}
