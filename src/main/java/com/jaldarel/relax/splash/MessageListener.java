/*
 * Callback that receives the bitmap, which may be null, when Messenger's download ends.
 */
package com.jaldarel.relax.splash;

import android.graphics.Bitmap;

interface MessageListener {
	void onMessageReceived(Bitmap data);
}
