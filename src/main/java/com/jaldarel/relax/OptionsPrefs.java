/*
 * Persists the user's options in the private SharedPreferences file "options.dat" and exposes a
 * save and a load method for each option through IOptionsPrefs. The constructor creates one
 * editor, and every save method and reset() reuse it. Each save puts its key and then commits
 * synchronously before returning. Style and theme values are stored as their toString() text and
 * rebuilt with valueOf. The language is stored as a short code, and classic mode and the two
 * volumes as primitives; each load returns a fixed default when its key is absent.
 */
package com.jaldarel.relax;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldarel.relax.enums.EAnimStyle;
import com.jaldarel.relax.enums.EMusicStyle;
import com.jaldarel.relax.enums.ETheme;
import com.jaldarel.relax.enums.IAnimStyle;
import com.jaldarel.relax.enums.IMusicStyle;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.enums.LanguageType;

public final class OptionsPrefs implements IOptionsPrefs {

	private SharedPreferences mPrefs;
	private SharedPreferences.Editor mEditor;

	public OptionsPrefs(Context context) {
		mPrefs = context.getSharedPreferences("options.dat", Context.MODE_PRIVATE);
		// This single editor is shared by every save method and by reset(), and each of them calls
		// commit() right after its put.
		mEditor = mPrefs.edit();
	}

	@Override
	public void saveMusicStyle(IMusicStyle musicStyle) {

		// Stores the style's toString() text, which loadMusicStyle turns back into a value with
		// EMusicStyle.valueOf, so only values whose text is an EMusicStyle constant name
		// round-trip.
		mEditor.putString("MusicStyle", musicStyle.toString());
		mEditor.commit();
	}

	@Override
	public IMusicStyle loadMusicStyle() {
		String s = mPrefs.getString("MusicStyle", IMusicStyle.DEFAULT.toString());
		// valueOf throws IllegalArgumentException when the text names no EMusicStyle constant, and
		// the same holds for the default text taken from IMusicStyle.DEFAULT.
		return EMusicStyle.valueOf(s);
	}

	@Override
	public void saveAnimationStyle(IAnimStyle animationStyle) {
		mEditor.putString("AnimationStyle", animationStyle.toString());
		mEditor.commit();
	}

	@Override
	public IAnimStyle loadAnimationStyle() {
		String s = mPrefs.getString("AnimationStyle", IAnimStyle.DEFAULT.toString());
		// Uses the same string round trip as the music style, here through EAnimStyle.valueOf.
		return EAnimStyle.valueOf(s);
	}

	@Override
	public void saveTheme(ITheme theme) {
		mEditor.putString("Theme", theme.toString());
		mEditor.commit();
	}

	@Override
	public ITheme loadTheme() {
		String s = mPrefs.getString("Theme", ITheme.DEFAULT.toString());
		// Uses the same string round trip again, through ETheme.valueOf.
		return ETheme.valueOf(s);
	}

	@Override
	public void reset() {
		// clear() drops every key in options.dat, so every later load returns its default: the
		// DEFAULT style and theme text, English, classic mode off, foreground volume 50 and
		// background volume 80.
		mEditor.clear();
		mEditor.commit();
	}

	@Override
	public LanguageType loadLanguage() {
        String s = mPrefs.getString("language", "en");

        // Any stored code other than "fr" or "zh", including "en" or an unrecognised string,
        // yields English.
        LanguageType lt = LanguageType.English;
        if (s.equals("fr")) {
            lt = LanguageType.French;
        }
        else if (s.equals("zh")) {
            lt = LanguageType.Chinese;
        }
        return lt;
	}

    @Override
    public void saveLanguage(LanguageType language) {

        String languageString;
        // Writes the codes that loadLanguage recognises, and every LanguageType other than French
        // or Chinese is written as "en".
        switch (language) {
            case French:
                languageString = "fr";
                break;
            case Chinese:
                languageString = "zh";
                break;
            default:
                languageString = "en";
                break;
        }

        mEditor.putString("language", languageString);
        mEditor.commit();
    }

    @Override
    public void saveClassicModePref(Boolean classicModePref) {
        // The Boolean is unboxed for putBoolean, so passing null throws NullPointerException.
        mEditor.putBoolean("classic_mode", classicModePref);
        mEditor.commit();
    }

    @Override
    public Boolean loadClassicModePref() {
        return mPrefs.getBoolean("classic_mode", false);
    }

    @Override
    public void saveForegroundVolume(int volume) {
        mEditor.putInt("foreground_volume", volume);
        mEditor.commit();
    }
    @Override
    public int loadForegroundVolume() {
        // The volume is returned as it was stored, or 50 when none has been saved or after
        // reset().
        return mPrefs.getInt("foreground_volume", 50);
    }
    @Override
    public void saveBackgroundVolume(int volume) {
        mEditor.putInt("background_volume", volume);
        mEditor.commit();
    }
    @Override
    public int loadBackgroundVolume() {
        // The background default is 80, where the foreground default is 50.
        return mPrefs.getInt("background_volume", 80);
    }
}
