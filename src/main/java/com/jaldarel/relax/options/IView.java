/*
 * Widget operations the controller calls. Setters push a setting into its widget, getters read
 * widget state back for saving, and the remaining methods navigate, share, open the theme chooser
 * or supply the tracker.
 */
package com.jaldarel.relax.options;

import com.google.android.gms.analytics.Tracker;
import com.jaldarel.relax.enums.IAnimStyle;
import com.jaldarel.relax.enums.IMusicStyle;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.enums.LanguageType;

interface IView
{
	void setMusicStyle(IMusicStyle style);
	void setAnimationStyle(IAnimStyle style);
	void setTheme(ITheme theme);
	void resumePreviousView();
	void launchJaldarelPage();
	void tellAFriend();
	void startThemeSelectorView();
	void setForegroundVolume(int vol);
	void setBackgroundVolume(int vol);
	void setLanguage(LanguageType lang);
	void setTitles();
	void setClassicPref(Boolean pref);
	Tracker getTracker();
	int getForegroundVolume();
	int getBackgroundVolume();
	Boolean getClassicPref();
}
