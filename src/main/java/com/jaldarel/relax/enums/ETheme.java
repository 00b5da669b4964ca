/*
 * Lists the selectable themes and turns each into drawables for a main background, a default
 * background, a thumbnail and a cropped background. NATURE, ROSE and SKY reuse the images of
 * THEME2, THEME4 and THEME6, so the twelve constants map onto nine images. The first three getters
 * choose from the same theme_1 to theme_9 set and so return the same image for a given theme; only
 * getCroppedBackground uses separate cropped drawables. Each switch puts default on the THEME1
 * case, making theme_1 the fallback.
 */
package com.jaldarel.relax.enums;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.jaldarel.relax.R;

public enum ETheme implements ITheme {
  THEME1,
  THEME2,
  THEME3,
  THEME4,
  THEME5,
  THEME6,
  THEME7,
  THEME8,
  THEME9,
  NATURE,
  SKY,
  ROSE;

	/**
	 * Every branch, default included, assigns theme, so a drawable is always returned.
	 */
	public Drawable getMainBackground(Resources resources) {
		Drawable theme;
		switch(this) {
			// Every constant has its own case, so default is reached only by a constant added
			// without one.
			default:
			case THEME1: 
				theme = resources.getDrawable(R.drawable.theme_1);
				break;
			case THEME2:
			case NATURE:
				theme = resources.getDrawable(R.drawable.theme_2);
				break;
			case THEME3: 
				theme = resources.getDrawable(R.drawable.theme_3);
				break;
			case THEME4: 
			case ROSE:
				theme = resources.getDrawable(R.drawable.theme_4);
				break;
			case THEME5: 
				theme = resources.getDrawable(R.drawable.theme_5);
				break;
			case THEME6: 
			case SKY:
				theme = resources.getDrawable(R.drawable.theme_6);
				break;
			case THEME7:
				theme = resources.getDrawable(R.drawable.theme_7);
				break;
			case THEME8:
				theme = resources.getDrawable(R.drawable.theme_8);
				break;
			case THEME9:
				theme = resources.getDrawable(R.drawable.theme_9);
				break;	
		}
		return theme;
	}

	/**
	 * Same mapping as getMainBackground; SKY, for example, gives theme_6 from both.
	 */
	public Drawable getDefaultBackground(Resources resources) {
		Drawable theme;
		switch(this) {
			default:
			case THEME1: 
				theme = resources.getDrawable(R.drawable.theme_1);
				break;
			case THEME2:
			case NATURE:
				theme = resources.getDrawable(R.drawable.theme_2);
				break;
			case THEME3: 
				theme = resources.getDrawable(R.drawable.theme_3);
				break;
			case THEME4: 
			case ROSE:
				theme = resources.getDrawable(R.drawable.theme_4);
				break;
			case THEME5: 
				theme = resources.getDrawable(R.drawable.theme_5);
				break;
			case THEME6: 
			case SKY:
				theme = resources.getDrawable(R.drawable.theme_6);
				break;
			case THEME7:
				theme = resources.getDrawable(R.drawable.theme_7);
				break;
			case THEME8:
				theme = resources.getDrawable(R.drawable.theme_8);
				break;
			case THEME9:
				theme = resources.getDrawable(R.drawable.theme_9);
				break;	
		}
		return theme;
	}

	/**
	 * Thumbnails use the same full theme_N drawables as the backgrounds, with no image of their
	 * own.
	 */
	public Drawable getThumbnail(Resources resources) {
		Drawable theme;
		switch(this) {
			default:
			case THEME1: 
				theme = resources.getDrawable(R.drawable.theme_1);
				break;
			case THEME2:
			case NATURE:
				theme = resources.getDrawable(R.drawable.theme_2);
				break;
			case THEME3: 
				theme = resources.getDrawable(R.drawable.theme_3);
				break;
			case THEME4: 
			case ROSE:
				theme = resources.getDrawable(R.drawable.theme_4);
				break;
			case THEME5: 
				theme = resources.getDrawable(R.drawable.theme_5);
				break;
			case THEME6: 
			case SKY:
				theme = resources.getDrawable(R.drawable.theme_6);
				break;
			case THEME7:
				theme = resources.getDrawable(R.drawable.theme_7);
				break;
			case THEME8:
				theme = resources.getDrawable(R.drawable.theme_8);
				break;
			case THEME9:
				theme = resources.getDrawable(R.drawable.theme_9);
				break;	
		}
		return theme;
	}
	
	/**
	 * Uses the themeN_cropped drawables; ROSE, for example, resolves to theme4_cropped.
	 */
	public Drawable getCroppedBackground(Resources resources) {
		Drawable theme;
		switch(this) {
			default:
			case THEME1: 
				theme = resources.getDrawable(R.drawable.theme1_cropped);
				break;
			case THEME2:
			case NATURE:
				theme = resources.getDrawable(R.drawable.theme2_cropped);
				break;
			case THEME3: 
				theme = resources.getDrawable(R.drawable.theme3_cropped);
				break;
			case THEME4: 
			case ROSE:
				theme = resources.getDrawable(R.drawable.theme4_cropped);
				break;
			case THEME5: 
				theme = resources.getDrawable(R.drawable.theme5_cropped);
				break;
			case THEME6: 
			case SKY:
				theme = resources.getDrawable(R.drawable.theme6_cropped);
				break;
			case THEME7:
				theme = resources.getDrawable(R.drawable.theme7_cropped);
				break;
			case THEME8:
				theme = resources.getDrawable(R.drawable.theme8_cropped);
				break;
			case THEME9:
				theme = resources.getDrawable(R.drawable.theme9_cropped);
				break;	
		}
		return theme;
	}
}
