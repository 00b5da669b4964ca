/*
 * Holds no state, and its constructor accepts a Context without storing it.
 */
package com.jaldarel.relax.splash;

import android.content.Context;

final class Model implements IModel {
	Model(Context context) {

	}
}
