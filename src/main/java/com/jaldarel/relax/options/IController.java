/*
 * Callbacks from the options screen's widgets and lifecycle, implemented by Controller and invoked
 * by Interactor and OptionsActivity.
 */
package com.jaldarel.relax.options;

interface IController
{
	void loadState();
	void saveState();
	void onPreviousMusicStyleClick();
	void onNextMusicStyleClick();
	void onBackButtonClick();
	void onLearnMoreClick();
	void onTellFriendClick();
	void onChangeThemeClick();
	void onPreviousLanguageClick();
	void onNextLanguageClick();
	void onClassicModeToggle(Boolean isOn);
}
