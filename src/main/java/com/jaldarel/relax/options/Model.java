/*
 * Adapts OptionsPrefs to the options screen's model interface. Scalar settings pass straight
 * through to the preference store. Each queue loader wraps all values of one enum in a CircularQ
 * and passes the stored selection to bringToFront. A new queue is built on every call, so callers
 * never share queue state with this class.
 */
package com.jaldarel.relax.options;

import android.content.Context;

import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.enums.EAnimStyle;
import com.jaldarel.relax.enums.EMusicStyle;
import com.jaldarel.relax.enums.ETheme;
import com.jaldarel.relax.enums.IAnimStyle;
import com.jaldarel.relax.enums.IMusicStyle;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.enums.LanguageType;
import com.jaldarel.relax.objects.CircularQ;
import com.jaldarel.relax.objects.ICircularQ;

final class Model implements IModel
{	
	/**
	 * Created once from the constructor's context; every method reads or writes through it.
	 */
	private OptionsPrefs mPrefs = null;
	
	Model(Context context) 
	{
		mPrefs = new OptionsPrefs(context);
	}

	@Override
	public void saveMusicStyle(IMusicStyle style) 
	{
		mPrefs.saveMusicStyle(style);
	}

	@Override
	public ITheme loadTheme() 
	{
		return mPrefs.loadTheme();
	}

	@Override
	public ICircularQ<IMusicStyle> loadMusicQueue() 
	{
		// Built from EMusicStyle.values(), so the queue starts with each declared style in
		// declaration order before the stored one is brought forward.
		ICircularQ<IMusicStyle> queue = new CircularQ<IMusicStyle>(EMusicStyle.values());
		queue.bringToFront(mPrefs.loadMusicStyle());
		
		return queue;
	}


	@Override
	public ICircularQ<LanguageType> loadLanguageQueue() 
	{
		ICircularQ<LanguageType> queue = new CircularQ<LanguageType>(LanguageType.values());
		queue.bringToFront(mPrefs.loadLanguage());
		
		return queue;
	}
	
	@Override
	public void saveAnimStyle(IAnimStyle style) 
	{
		mPrefs.saveAnimationStyle(style);
	}

	@Override
	public ICircularQ<IAnimStyle> loadAnimQueue() 
	{
		ICircularQ<IAnimStyle> queue = new CircularQ<IAnimStyle>(EAnimStyle.values());
		queue.bringToFront(mPrefs.loadAnimationStyle());
		
		return queue;
	}

	@Override
	public void saveTheme(ITheme theme){ mPrefs.saveTheme(theme); }

	@Override
	public ICircularQ<ITheme> loadThemeQueue()
	{
		ICircularQ<ITheme> queue = new CircularQ<ITheme>(ETheme.values());
		// Reads the same stored theme that loadTheme returns, so the queue front and loadTheme
		// agree until saveTheme writes a new value.
		queue.bringToFront(mPrefs.loadTheme());
		
		return queue;
	}

	@Override
	public void saveForegroundVolume(int vol)
	{
		mPrefs.saveForegroundVolume(vol);
	}

	@Override
	public int loadForegroundVolume()
	{
		return mPrefs.loadForegroundVolume();		
	}

	@Override
	public void saveBackgroundVolume(int vol)
	{
		mPrefs.saveBackgroundVolume(vol);
	}

	@Override
	public int loadBackgroundVolume()
	{
		return mPrefs.loadBackgroundVolume();
	}

	@Override
	public void saveClassicModePref(Boolean value)
	{
		mPrefs.saveClassicModePref(value);
	}

	@Override
	public Boolean loadClassicModePref()
	{
		return mPrefs.loadClassicModePref();
	}
}
