package com.jaldarel.relax.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.jaldarel.relax.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.MediaServer;

/**
 * The splash image comes from the image server stand-in (stubs/server, port 80), and the splash
 * goes on to the main menu with it (ScreensTest covers the start without it).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashImageTest {

	/** Runs the main looper's tasks one by one until the condition holds (30 s at most). */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			if (looper.isIdle()) Thread.sleep(5);
			else looper.runOneTask();
		}
	}

	private static AtomicReference<Bitmap> fetchImage() throws InterruptedException {
		AtomicReference<Bitmap> image = new AtomicReference<>();
		boolean[] answered = {false};
		Messenger messenger = new Messenger();
		messenger.setListener(data -> {
			image.set(data);
			answered[0] = true;
		});
		messenger.execute();
		waitFor(() -> answered[0]);
		return image;
	}

	/** Starts the splash and waits until it has finished and started the main menu. */
	public static void splashGoesToMainMenu() throws InterruptedException {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(splash::isFinishing);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void splashGetsTheServedImageAndGoesOn() throws Exception {
		MediaServer server = MediaServer.start();
		try {
			Bitmap image = fetchImage().get();
			assertEquals(32, image.getWidth());
			assertEquals(16, image.getHeight());
			splashGoesToMainMenu();
		} finally {
			server.stop();
		}
		assertNull(fetchImage().get());
	}
}
