/*
 * Checks the log screen, which shades cells by the minutes LogPrefs holds for each pattern and
 * level key. Each test writes minutes first, then sets the modern or classic mode in OptionsPrefs,
 * then builds LogActivity. The shade helper reads back which drawable resource each tagged
 * ImageView cell shows. In the modern table, row and column tags differ from the keys: "_132_4"
 * shows in cell "_4_2", "_1421_6" in "_6_3", and "_12_2" in "_1_1".
 */
package com.jaldarel.relax.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.R;
import com.jaldarel.relax.objects.LogPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Log: minutes per pattern and timing shown as five shades by hours, in the modern or classic table; reset. */
@RunWith(RobolectricTestRunner.class)
public class LogTest {
	/**
	 * Writes to the same preferences the activity reads when it is built.
	 */
	private final LogPrefs mLog = new LogPrefs(RuntimeEnvironment.getApplication());

	@Test
	public void modernTableShadesTheCellOfEachLevel() {
		// 90 minutes falls in the 61 to 180 band and shows log_3; 600 minutes is over 480 and
		// shows log_5.
		mLog.putInt("_132_4", 90);    // intermediate level 4
		mLog.putInt("_1421_6", 600);  // advanced level 6
		Activity log = log(false);
		assertEquals(View.VISIBLE, log.findViewById(R.id.tableModern).getVisibility());
		assertEquals(View.GONE, log.findViewById(R.id.tableClassic).getVisibility());
		// All 18 modern cells are checked, so every cell other than the two written must be empty.
		for (int level = 1; level <= 6; level++) {
			for (int column = 1; column <= 3; column++) {
				String tag = "_" + level + "_" + column;
				int shade = tag.equals("_4_2") ? R.drawable.log_3 : tag.equals("_6_3") ? R.drawable.log_5 : 0;
				assertEquals(tag, shade, shade(log, R.id.tableModern, tag));
			}
		}
	}

	@Test
	public void classicTableShowsFiveShadesByHoursWithTheirBoundaries() {
		// The minutes sit on each side of every boundary. 0 shows nothing, 1 to 30 shows log_1, 31
		// to 60 log_2, 61 to 180 log_3, 181 to 480 log_4, and 481 or more log_5; that is, bands
		// split at half an hour and at 1, 3 and 8 hours.
		String[] keys = {"_12_2", "_12_3", "_12_4", "_12_5", "_12_6", "_112_2", "_112_3", "_112_4", "_112_5", "_112_6", "_122_2"};
		int[] minutes = {0, 1, 30, 31, 60, 61, 180, 181, 480, 481, 100000};
		int[] shades = {0, R.drawable.log_1, R.drawable.log_1, R.drawable.log_2, R.drawable.log_2, R.drawable.log_3,
				R.drawable.log_3, R.drawable.log_4, R.drawable.log_4, R.drawable.log_5, R.drawable.log_5};
		for (int i = 0; i < keys.length; i++) {
			mLog.putInt(keys[i], minutes[i]);
		}
		Activity log = log(true);
		assertEquals(View.VISIBLE, log.findViewById(R.id.tableClassic).getVisibility());
		assertEquals(View.GONE, log.findViewById(R.id.tableModern).getVisibility());
		for (int i = 0; i < keys.length; i++) {
			assertEquals(minutes[i] + " minutes", shades[i], shade(log, R.id.tableClassic, keys[i]));
		}
	}

	@Test
	public void resetAsksFirstAndOnlyYesClearsTheLog() {
		mLog.putInt("_12_2", 90);
		Activity log = log(false);
		log.findViewById(R.id.reset_button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(log.getString(R.string.LOG_PROMPT_CLEAR), shadowOf(dialog).getMessage().toString());
		// "No" leaves the stored 90 minutes and the shaded cell as they were.
		answer(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(90, mLog.getInt("_12_2"));
		assertEquals(R.drawable.log_3, shade(log, R.id.tableModern, "_1_1"));

		log.findViewById(R.id.reset_button).performClick();
		answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, mLog.getInt("_12_2"));
		// After "yes" the key reads 0 and the cell has no drawable at all.
		assertNull(((ImageView) log.findViewById(R.id.tableModern).findViewWithTag("_1_1")).getDrawable());
	}

	private static Activity log(boolean classic) {
		// The mode is saved before the activity is built, because its setup picks the table to
		// show.
		new OptionsPrefs(RuntimeEnvironment.getApplication()).saveClassicModePref(classic);
		return Robolectric.buildActivity(LogActivity.class).setup().get();
	}

	private static void answer(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Runs the work the click posted before the caller checks its effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The drawable resource a cell shows, 0 for none. */
	private static int shade(Activity log, int tableId, String tag) {
		// A cell with no drawable yields 0, matching the 0 entries in the expected tables.
		Drawable drawable = ((ImageView) log.findViewById(tableId).findViewWithTag(tag)).getDrawable();
		return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
	}
}
