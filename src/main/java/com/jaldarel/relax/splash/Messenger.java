/*
 * Downloads one fixed PNG over HTTP on a background thread, decodes it into a Bitmap and passes
 * the result to the registered listener on the UI thread. A malformed URL or an I/O failure is
 * printed and yields null, and the listener still receives that null.
 */
package com.jaldarel.relax.splash;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

final class Messenger extends AsyncTask<Void, Void, Bitmap> {
	private MessageListener mListener = null;

	/**
	 * Must be set before the task finishes, or the result is dropped.
	 */
	public void setListener(MessageListener l) {
		mListener = l;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		URL url = null;
		Bitmap bmp = null;
		try {
			url = new URL("http://www.relaxads.example/mobile/ads/android/relax/full_ad.png");

			// Open a connection to that URL.
			URLConnection conn = url.openConnection();
			conn.connect();

			// download the file
			InputStream inStream = conn.getInputStream();
			BufferedInputStream bufferedInStream = new BufferedInputStream(inStream);
			// decodeStream returns null when the bytes are not a decodable image.
			bmp = BitmapFactory.decodeStream(bufferedInStream);

			// clean up
			bufferedInStream.close();
			inStream.close();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);

		if (mListener != null) {
			mListener.onMessageReceived(result);
		}
	}
}
