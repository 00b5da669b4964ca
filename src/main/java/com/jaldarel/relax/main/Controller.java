/*
 * Routes home-screen events to the view: each button callback asks the view to open one screen,
 * and loadState applies the stored theme. On first run, construction opens the theme chooser once.
 */
package com.jaldarel.relax.main;

final class Controller implements IController {

    private IView mView;
    private IModel mModel;

    Controller(IView view, IModel model) {
        mView = view;
        mModel = model;

        // The flag is cleared only after the chooser has started, so a later Controller sees
        // false. loadFirstRun may also set the language as a side effect.
        if (model.loadFirstRun()) {
            mView.startThemeSelectorView();
            model.saveFirstRun(false);
        }
    }

    @Override
    public void onBeginButtonClick() {
        mView.startSetupView();
    }

    @Override
    public void onInstructionsButtonClick() {
        mView.startInstructionsView();
    }

    @Override
    public void onLogButtonClick() {
        mView.startLogView();
    }

    @Override
    public void onOptionsButtonClick() {
        mView.startOptionsView();
    }

    @Override
    public void loadState() {
        mView.setTheme(mModel.loadTheme());
    }

    @Override
    public void onQuickStartButtonClick() {
        mView.startExerciseView();
    }

    @Override
    public void onMeditationClick() {
        mView.startMeditationView();
    }
}
