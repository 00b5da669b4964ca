package com.jaldarel.relax.help_breathing;

/**
 * The "Controller" component in the Model-View-Controller pattern. Acts as a glue between the Model and the View.
 */
final class Controller implements IController {

    private IView mView;
    private IModel mModel;

    public Controller(IView view, IModel model) {
        this.mView = view;
        this.mModel = model;
    }

    /**
     * Loads the state from the model and show it in the view.
     * Note : Loose coupling as needed.
     */
    @Override
    public void loadState() {
        // The theme is reapplied before the text on every resume, so a theme changed elsewhere
        // shows on return.
        mView.setTheme(mModel.loadTheme());
        mView.setHelpText();
    }

    /**
     * Event handler for back button click.
     */
    @Override
    public void onBackButtonClick() {
        // Leaving is left entirely to the view.
        mView.resumePreviousView();
    }
}
