package com.jaldarel.relax.set_creator;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;

/**
 * Shows the exercises of the set named by the launching intent's "name" extra.
 */
public final class SetCreatorActivity extends Activity {

    private IController mController;

    // Override onCreate to initialize everything
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_creator);

        // Setup MVC components
        IView view = new View(this);
        IModel model = new Model(this);
        mController = new Controller(view, model);

        // Register for controller function events
        IInteractor interactor = new Interactor(mController);
        interactor.connectToActivity(this);

        // Get the name of the preset set to display
        String exerciseName = getIntent().getExtras().getString("name");
        // The launching intent must carry extras. The name becomes the title and is handed to the
        // controller.
        TextView tv = (TextView)findViewById(R.id.name);
        tv.setText(exerciseName);

        // Set the exercise name via controller
        mController.setExerciseName(exerciseName);
    }

    /**
     * Override pause to customize animation
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Called here, the fade applies to the transition that is taking this activity off screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Override resume to refresh the state
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return from the creator or editor, so the list reflects
        // any saved change.
        mController.loadState();
    }
}
