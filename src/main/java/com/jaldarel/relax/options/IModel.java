/*
 * Persistence boundary for the options screen. Save methods write single values, queue loaders
 * return a circular queue over one setting's choices, and the remaining loaders return stored
 * values.
 */
package com.jaldarel.relax.options;

import com.jaldarel.relax.enums.IAnimStyle;
import com.jaldarel.relax.enums.IMusicStyle;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.enums.LanguageType;
import com.jaldarel.relax.objects.ICircularQ;

interface IModel
{
	void saveMusicStyle(IMusicStyle style);
	void saveAnimStyle(IAnimStyle style);
	void saveTheme(ITheme theme);
	void saveForegroundVolume(int vol);
	void saveBackgroundVolume(int vol);
	void saveClassicModePref(Boolean value);
	
	ITheme loadTheme();
	ICircularQ<IMusicStyle> loadMusicQueue();
	ICircularQ<LanguageType> loadLanguageQueue();
	ICircularQ<IAnimStyle> loadAnimQueue();
	ICircularQ<ITheme> loadThemeQueue();
	int loadForegroundVolume();
	int loadBackgroundVolume();
	Boolean loadClassicModePref();
}
