/*
 * Screen operations the theme chooser controller can call on its view.
 */
package com.jaldarel.relax.theme_chooser;

import com.jaldarel.relax.enums.ITheme;

public interface IView {

	void setTheme(ITheme theme);

	void startMainMenu();

	void resumePreviousView();
}
