/*
 * Turns menu events into view and model calls; the two session handlers save the chosen type
 * through the model before asking the view to start, and the rest go straight to the view.
 */
package com.jaldarel.relax.meditation_menu;

import com.jaldarel.relax.enums.EGuidedMeditationSessionType;

final class Controller implements IController
{
	private IView mView;
	private IModel mModel;

	public Controller(IView view, IModel model)
	{
		mView = view;
		mModel = model;
	}

	@Override
	public void loadState()
	{
		mView.setTheme(mModel.loadTheme());
	}

	@Override
	public void onBackButtonClick()
	{
		mView.resumePreviousView();
	}

	@Override
	public void onShortSessionButtonClick()
	{
		// The type is written first so it is already saved when the view opens the session screen.
		mModel.setSessionType(EGuidedMeditationSessionType.Short);
		mView.startShortSession();
	}

	@Override
	public void onLongSessionButtonClick()
	{
		mModel.setSessionType(EGuidedMeditationSessionType.Long);
		mView.startLongSession();
	}

	@Override
	public void onHelpButtonClick()
	{
		mView.showHelp();
	}

	@Override
	public void onHomeButtonClick()
	{
		mView.goHome();
	}

	@Override
	public void onOptionsButtonClick()
	{
		mView.showOptions();
	}

	@Override
	public void onBuyFullVersionClick()
	{
		mView.launchFullVersionPage();
	}
}
