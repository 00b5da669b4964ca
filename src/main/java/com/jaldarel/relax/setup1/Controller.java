package com.jaldarel.relax.setup1;

import com.google.android.gms.analytics.HitBuilders;
import com.jaldarel.relax.enums.EDifficulty;
import com.jaldarel.relax.enums.ITheme;

/**
 * Presenter for the first breathing setup screen. For most clicks it records an analytics event,
 * saves any choice through the model, then asks the view to navigate.
 */
final class Controller {

	private IView mView;
	private IModel mModel;
	
	public Controller(IView view, IModel model) {
		mView=view;
		mModel=model;
	}

    /**
     * If the back button is clicked, lets go to the previous screen
     */
    void onBackButtonClick() {

        // Every event sent from this screen uses the "Menu 1 Breathing" category, including the
        // ones sent by the view itself.
        mView.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("Menu 1 Breathing")
                .setAction("Go Back")
                .build());

        mView.resumePreviousView();
    }

	/**
	 * Reload the theme on the background
	 */
	void loadState() {
		ITheme theme = mModel.loadTheme();
		mView.setTheme(theme);
	}

    /**
     * If beginner button is pressed, then lets go to the next activity and set the exercise level
     */
    void onBeginnerButtonClick() {
        mView.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("Menu 1 Breathing")
                .setAction("Beginner Selected")
                .build());

        // The difficulty is saved before the next screen starts, so the setup 2 screen opens after
        // the chosen level is already stored.
        mModel.saveDifficulty(EDifficulty.BEGINNER);
        mView.startSetup2View();
    }

    /**
     * If intermediate button is pressed, then lets go to the next activity and set the exercise level
     */
	public void onIntermediateButtonClick() {
        mView.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("Menu 1 Breathing")
                .setAction("Intermediate Selected")
                .build());

        mModel.saveDifficulty(EDifficulty.INTERMEDIATE);
		mView.startSetup2View();
	}

    /**
     * If advanced button is clicked, then lets go to the next activity and set the exercise level
     */
    void onAdvancedButtonClick() {
        mView.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("Menu 1 Breathing")
                .setAction("Advanced Selected")
                .build());
        mModel.saveDifficulty(EDifficulty.ADVANCED);
        mView.startSetup2View();
    }

	/**
	 * If custom button is clicked, then lets go to the custom setup activity
	 */
	public void onCustomButtonClick() {
		// Custom setup sends no analytics event here and saves no difficulty.
		mView.startCustomView();
	} 


    /**
     * If go to full version button is clicked, then lets go to the purchase page
     */
    public void onBuyFullVersionClick() {
        // The buy, help and options events are sent by the view, not here.
        mView.launchFullVersionPage();
    }

    /**
     * If the help button is clicked, this displays the help page
     */
    public void onHelpButtonClick() {
        mView.showHelp();
    }

    /**
     * If the home button is clicked lets go to the home screen which would usually be the previous one
     */
    public void onHomeButtonClick() {
        mView.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("Menu 1 Breathing")
                .setAction("Go Home")
                .build());
        // In the shown view, goHome and resumePreviousView both call onBackPressed; only the
        // analytics action differs.
        mView.goHome();
    }

    /**
     * If the options button is clicked, this will display the options view
     */
    public void onOptionsButtonClick() {
        mView.showOptions();
    }
}
