/*
 * Loads and stores the selected theme for the theme chooser.
 */
package com.jaldarel.relax.theme_chooser;

import com.jaldarel.relax.enums.ITheme;

interface IModel {

	ITheme loadTheme();

	void saveTheme(ITheme theme);
}
