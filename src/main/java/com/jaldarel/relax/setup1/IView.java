package com.jaldarel.relax.setup1;

import com.google.android.gms.analytics.Tracker;
import com.jaldarel.relax.enums.ITheme;

/**
 * Screen operations the controller calls. The navigation methods start other activities from the
 * hosting activity.
 */
public interface IView {

	/**
	 * Sets the button titles from the string resources
	 */
	void setTitles();

	/**
	 * Returns the Tracker to be used by the Controller
	 * @return Tracker Object obtained from RelaxApp
	 */
	Tracker getTracker();

	/**
	 * Goes back to the previous activity
	 */
	void resumePreviousView();

	/**
	 * Sets the theme for the background
	 * @param theme The theme object with resources
	 */
	void setTheme(ITheme theme);

	/**
	 * Starts the second setup view
	 */
	void startSetup2View();

	/**
	 * Starts the custom setup view
	 */
	void startCustomView();

	/**
	 * Will launch the full version purchase page
	 */
	void launchFullVersionPage();

	/**
	 * Will display the help pages
	 */
	void showHelp();

	/**
	 * Will go to the home page which generally is the previous
	 */
	void goHome();

	/**
	 * Will display the Options page
	 */
	void showOptions();
}
