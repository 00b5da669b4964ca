package com.jaldarel.relax.splash;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

/**
 * Launcher screen: builds the splash view, model and controller, and asks Messenger for the
 * splash image; the controller moves on to the main screen when the answer comes.
 */
public final class SplashActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IView view = new View(this);
		IModel model = new Model(this);
		Controller controller = new Controller(view, model);
		Messenger messenger = new Messenger();
		messenger.setListener(controller);
		// Not behind the long meditation's download in AsyncTask's serial queue.
		messenger.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
