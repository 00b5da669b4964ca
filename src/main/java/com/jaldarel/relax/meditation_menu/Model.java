/*
 * Backs the menu model with two preference stores built from the activity: one supplies the theme,
 * and the other keeps the session length as a single short-or-not flag.
 */
package com.jaldarel.relax.meditation_menu;

import android.app.Activity;

import com.jaldarel.relax.IMeditationPrefs;
import com.jaldarel.relax.IOptionsPrefs;
import com.jaldarel.relax.MeditationPrefs;
import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.enums.EGuidedMeditationSessionType;
import com.jaldarel.relax.enums.ITheme;

final class Model implements IModel
{
	IOptionsPrefs mOptionsPrefs;
	IMeditationPrefs mMeditationPrefs;

	Model(Activity activity)
	{
		mOptionsPrefs = new OptionsPrefs(activity);
		mMeditationPrefs = new MeditationPrefs(activity);
	}

	@Override
	public ITheme loadTheme()
	{
		return mOptionsPrefs.loadTheme();
	}

	@Override
	public void setSessionType(EGuidedMeditationSessionType sessionType)
	{
		// Only Short saves true; Long or null saves false, which getSessionType reads back as
		// Long.
		mMeditationPrefs.saveIsShortSession(sessionType == EGuidedMeditationSessionType.Short);
	}

	@Override
	public EGuidedMeditationSessionType getSessionType()
	{
		return mMeditationPrefs.loadIsShortSession() ? EGuidedMeditationSessionType.Short : EGuidedMeditationSessionType.Long;
	}
}
