package com.jaldarel.relax.custom_setup;

import android.app.Activity;
import android.os.Bundle;

import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;

/**
 * Lists the custom sets. A set is picked by a tap, edited through preview, run through OK and
 * deleted through a long press.
 */
public final class CustomSetupActivity extends Activity {

	private IController mController;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_setup);

		IView view = new View(this);
		IModel model = new Model(this);
		mController = new Controller(view, model);
		IInteractor interactor = new Interactor(mController);
		interactor.connectToActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the names on each return, so a set made in the set creator shows.
		mController.loadState();
	}
}
