package com.jaldarel.relax.help_breathing;

/**
 * Controller interface from which the Controller implements
 */
interface IController {
    /**
     * Loads the state from the model and show it in the view.
     * Note: Uses low coupling.
     */
    void loadState();

    /**
     * Event handler for the back button click.
     */
    void onBackButtonClick();
}
