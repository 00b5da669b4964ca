/*
 * Menu events that the interactor's click listeners call; MeditationMenuActivity calls loadState
 * on each resume.
 */
package com.jaldarel.relax.meditation_menu;

interface IController
{
	void loadState();
	void onBackButtonClick();
	void onShortSessionButtonClick();
	void onLongSessionButtonClick();
	void onHelpButtonClick();
	void onHomeButtonClick();
	void onOptionsButtonClick();
	void onBuyFullVersionClick();
}
