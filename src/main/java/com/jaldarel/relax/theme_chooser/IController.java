/*
 * Lets the activity ask the controller to restore the saved theme on resume.
 */
package com.jaldarel.relax.theme_chooser;

interface IController {

	void loadState();
}
