package com.jaldarel.relax.help_meditation;

/**
 * Controller contract, called from the activity on resume and from the interactor's button
 * listeners.
 */
interface IController {

    /**
     * Loads the state from the model.
     * Note: Loose Coupling is being used here
     **/
    void loadState();

    /**
     * Event handler for the Back button click
     */
    void onBackButtonClick();
}
