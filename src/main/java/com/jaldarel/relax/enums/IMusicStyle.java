/*
 * Contract for music styles that resolve int audio track ids from a Resources object and package
 * name, per phase and track type, plus loop and background variants and a display label; all
 * values and the AMBIENT default come from EMusicStyle.
 */
package com.jaldarel.relax.enums;

import android.content.res.Resources;

public interface IMusicStyle {
	String NAME = "MusicStyle";
	IMusicStyle[] VALUES = EMusicStyle.values();
	IMusicStyle DEFAULT = EMusicStyle.AMBIENT;

	int getTrackId(Resources r, String packageName, EPhase phase, String type);
	int getLoopTrackId(Resources r, String packageName, EPhase phase);
	String getStyleString(Resources r);
	int getBgTrackId(Resources r, String packageName);
	int getBgLoopTrackId(Resources r, String packageName);
}
