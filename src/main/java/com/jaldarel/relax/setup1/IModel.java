package com.jaldarel.relax.setup1;

import com.jaldarel.relax.enums.IDifficulty;
import com.jaldarel.relax.enums.ITheme;

/**
 * Storage the controller uses to read the saved theme and write the chosen difficulty.
 */
public interface IModel {

	/**
	 * Get the theme for the app from the user
	 * @return The theme of the app
	 */
	ITheme loadTheme();

    /**
     * Saves the difficulty level the user has chosen to the shared preferences
     * @param difficulty The chosen difficulty level
     */
    void saveDifficulty(IDifficulty difficulty);
}
