/*
 * Draws the given theme's default background, loaded from the activity's resources, into the
 * layout's background image. The activity's layout must already be set, because the image view is
 * looked up on each call.
 */
package com.jaldarel.relax.theme_chooser;

import android.app.Activity;
import android.widget.ImageView;

import com.jaldarel.relax.R;
import com.jaldarel.relax.enums.ITheme;

final class View implements IView {

	private Activity mActivity = null;

	View(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void setTheme(ITheme theme) {
		ImageView bg = (ImageView) mActivity.findViewById(R.id.background);
		bg.setImageDrawable(theme.getDefaultBackground(mActivity.getResources()));
	}

	@Override
	public void startMainMenu() {

	}

	@Override
	public void resumePreviousView() {

	}
}
