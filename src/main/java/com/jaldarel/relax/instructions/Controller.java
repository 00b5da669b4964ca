/*
 * Connects instructions-screen events to view and model: loadState fills the help text and applies
 * the saved theme, and back returns to the previous screen.
 */
package com.jaldarel.relax.instructions;

final class Controller implements IController {
    private IView mView;
    private IModel mModel;

    public Controller(IView view, IModel model) {
        mView = view;
        mModel = model;
    }

    @Override
    public void loadState() {
        mView.setHelpText();
        mView.setTheme(mModel.loadTheme());
    }

    @Override
    public void onBackButtonClick() {
        mView.resumePreviousView();
    }
}
