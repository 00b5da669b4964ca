package com.jaldarel.relax.splash;

/**
 * Pairs the splash view and model. It defines nothing beyond construction.
 */
final class Controller implements IController {
	private IModel mModel;
	private IView mView;
	private boolean mMessageReceived = false;

	Controller(IView view, IModel model) {
		mView = view;
		mModel = model;
	}
}
