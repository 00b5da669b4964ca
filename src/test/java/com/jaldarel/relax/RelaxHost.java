/*
 * Launches the app from its launcher intent and follows each activity it starts, until none
 * follows. Each activity is built with Robolectric from the intent that started it. The main
 * looper then runs until that screen starts another activity. The screen's visible texts are
 * printed in view-tree order, and its decor view is drawn into a numbered PNG. The next intent is
 * fetched before printing, so the "(finished)" mark and the texts show the screen after it has run
 * for up to five seconds.
 */
package com.jaldarel.relax;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Host part of the start command (not a test; run with -Dtest=RelaxHost): starts the app the way
 * Android does, follows the activities it starts, prints the texts of each screen and saves it as
 * a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RelaxHost {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		File dir = new File("target/screens");
		dir.mkdirs();
		// n numbers the screens in visiting order, for example 1-SplashActivity.png. The loop ends
		// when no launcher intent exists or when a screen starts nothing in time.
		for (int n = 1; next != null; n++) {
			Class<? extends Activity> type =
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, next).setup().get();
			// This call runs the screen's posted work, so the screen's state can change before the
			// print and draw below, for example a splash that finishes itself.
			next = awaitStartedActivity(app);
			View screen = activity.getWindow().getDecorView();
			System.out.println("== " + type.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
			printTexts(screen);
			// A zero width means the decor view was never laid out, and Bitmap.createBitmap
			// rejects a zero size.
			if (screen.getWidth() > 0) {
				Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
				screen.draw(new Canvas(bitmap));
				File png = new File(dir, n + "-" + type.getSimpleName() + ".png");
				try (FileOutputStream out = new FileOutputStream(png)) {
					// PNG is lossless, so the quality argument has no effect on the file.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				System.out.println("   saved " + png);
			}
		}
	}

	/** Runs the main looper until the screen starts another activity or five seconds pass. */
	private static Intent awaitStartedActivity(Application app) throws InterruptedException {
		// At most 100 rounds of 50 ms of real sleep, about five seconds. idle() runs only the
		// tasks already due on the main looper.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// This takes the intent off the application's queue of started activities, so each
			// start is returned only once.
			Intent started = shadowOf(app).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			Thread.sleep(50);
		}
		return null;
	}

	private static void printTexts(View view) {
		// A view that is not VISIBLE is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
