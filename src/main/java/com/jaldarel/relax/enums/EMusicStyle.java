/*
 * Lists the music styles, each with a label string resource, and finds raw audio resources by
 * building names from the lower-cased constant name. getIdentifier returns 0 when no resource of
 * that name exists.
 */
package com.jaldarel.relax.enums;

import android.content.res.Resources;
import android.util.Log;

import com.jaldarel.relax.R;

public enum EMusicStyle implements IMusicStyle{
  CLASSICAL (R.string.MUSIC_STYLE_CLASSIC),
  AMBIENT   (R.string.MUSIC_STYLE_AMBIENT),
  VEDIC     (R.string.MUSIC_STYLE_VEDIC),
  NATURE    (R.string.MUSIC_STYLE_NATURE),
  SERENITY  (R.string.MUSIC_STYLE_SERENITY);

  private int mStyleStringId;
  
  private EMusicStyle(int styleStringId) {
    this.mStyleStringId = styleStringId;
  }
  
  public String getStyleString(Resources resources) {
    return resources.getString(mStyleStringId);
  }

	public int getTrackId(Resources resources, String packageName, EPhase phase, String type) {
		String filename = toString().toLowerCase() + "_";
		// AMBIENT, INHALE and type "a" give ambient_inhale_a; RETAIN2 adds its file name, suspend.
		filename += phase.getPhaseFileName().toString().toLowerCase() + "_" + type;
		Log.v("styleStuff", "filename: " + packageName + " - " + filename);
		return resources.getIdentifier(filename, "raw", packageName);
	}

	public int getLoopTrackId(Resources resources, String packageName, EPhase phase) {
		String filename = toString().toLowerCase() + "_";
		// Uses the phase's constant name instead, so RETAIN2 gives nature_retain2, not
		// nature_suspend.
		filename += phase.toString().toLowerCase();
		return resources.getIdentifier(filename, "raw", packageName);
	}

	public int getBgLoopTrackId(Resources resources, String packageName) {
		String filename = toString().toLowerCase() + "_";
		// For VEDIC this gives vedic_background_loop.
		filename += "background_loop";
		Log.v("styleStuff", "BG filename: " + filename);
		return resources.getIdentifier(filename, "raw", packageName);
	}

	public int getBgTrackId(Resources resources, String packageName) {
		String filename = toString().toLowerCase() + "_";
		filename += "background";
		return resources.getIdentifier(filename, "raw", packageName);
	}
}
