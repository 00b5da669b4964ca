package com.jaldarel.relax.splash;

import android.graphics.Bitmap;

/**
 * Pairs the splash view and model, and moves on to the main screen once Messenger answers.
 */
final class Controller implements IController, MessageListener {
	private IModel mModel;
	private IView mView;
	private boolean mMessageReceived = false;

	Controller(IView view, IModel model) {
		mView = view;
		mModel = model;
	}

	@Override
	public void onMessageReceived(Bitmap data) {
		mMessageReceived = true;
		mView.startMainView(0);
	}
}
