/*
 * Coordinates the log screen: registers itself with the view, fills the theme and both tables on
 * loadState, and on reset clears the model, then redraws both tables.
 */
package com.jaldarel.relax.log;

public final class Controller implements IController {
    IView mView;
    IModel mModel;

    Controller(IView view, IModel model) {
        // The view needs this reference before the reset dialog can call resetLog.
        view.setController(this);
        mView = view;
        mModel = model;
    }

    @Override
    public void loadState() {
        mView.setTheme(mModel.loadTheme());
        mView.setModernTable(mModel.loadModernTable());
        mView.setClassicTable(mModel.loadClassicTable());
    }

    @Override
    public void onBackButtonClick() {
        mView.resumePreviousView();
    }

    @Override
    public void onResetButtonClick() {
        mView.showConfirmResetDialog();
    }

    @Override
    public void resetLog() {
        mModel.reset();
        mView.setModernTable(mModel.loadModernTable());
        mView.setClassicTable(mModel.loadClassicTable());
    }
}
