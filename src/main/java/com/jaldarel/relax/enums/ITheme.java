/*
 * Contract for visual themes that build each of their drawables (default, cropped, main background
 * and thumbnail) from a Resources object; all values come from ETheme and SKY is the default.
 */
package com.jaldarel.relax.enums;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public interface ITheme {
	String NAME = "Theme";
	ITheme[] VALUES = ETheme.values();
	ITheme DEFAULT = ETheme.SKY;
	
	Drawable getDefaultBackground(Resources res);
	Drawable getCroppedBackground(Resources res);
	Drawable getMainBackground(Resources res);
	Drawable getThumbnail(Resources res);
}
