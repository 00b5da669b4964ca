/*
 * Lets the splash controller ask the screen to open the main view.
 */
package com.jaldarel.relax.splash;

interface IView {
	public void startMainView(long millisDelay);
}
