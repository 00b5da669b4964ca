/*
 * Contract for storing option settings, each with a save and a matching load: theme, music style,
 * animation style, background and foreground volumes, language and the classic-mode flag. reset
 * discards them all.
 */
package com.jaldarel.relax;

import com.jaldarel.relax.enums.IAnimStyle;
import com.jaldarel.relax.enums.IMusicStyle;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.enums.LanguageType;

/**
 * =========================================================================================
 * This is the interface for classes used to save and load options preferences
 * =========================================================================================
 */
public interface IOptionsPrefs
{
    void saveTheme(ITheme theme);
    ITheme loadTheme();
    void saveMusicStyle(IMusicStyle musicStyle);
    IMusicStyle loadMusicStyle();
    void saveAnimationStyle(IAnimStyle animation);
    IAnimStyle loadAnimationStyle();
    /**
     * Volumes are plain ints; this interface sets no range for them.
     */
    void saveBackgroundVolume(int backgropundVolume);
    int loadBackgroundVolume();
    void saveForegroundVolume(int foregroundVolume);
    int loadForegroundVolume();
    void saveLanguage(LanguageType language);
    LanguageType loadLanguage();
    void saveClassicModePref(Boolean classic);
    Boolean loadClassicModePref();
    void reset();
}
