/*
 * Drives the options screen. It holds one circular queue for each cyclable setting, fills them
 * from the model in loadState, and lets the arrow handlers step through them and show each choice
 * in the view. saveState writes the queue fronts, plus the view's volume and classic-mode values,
 * back to the model. The view and model are fixed at construction, but the queues are replaced on
 * every loadState, so loadState must run before saveState or any arrow handler.
 */
package com.jaldarel.relax.options;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jaldarel.relax.enums.IAnimStyle;
import com.jaldarel.relax.enums.IMusicStyle;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.enums.LanguageType;
import com.jaldarel.relax.objects.ICircularQ;

final class Controller implements IController
{
	private IView mView = null;
	private IModel mModel = null;
	
	/**
	 * Null until loadState. Each loadState swaps in fresh queues from the model, discarding any
	 * position reached by clicks that was not saved first.
	 */
	private ICircularQ<IMusicStyle> mMusicQueue = null;
	private ICircularQ<IAnimStyle> mAnimationQueue = null;
	private ICircularQ<ITheme> mThemeQueue = null;
	private ICircularQ<LanguageType> mLanguageQueue = null;
	
	Controller(IView view, IModel model) 
	{
		mView = view;
		mModel = model;
	}
	
	@Override
	public void loadState()
	{
		mMusicQueue = mModel.loadMusicQueue();
		mAnimationQueue = mModel.loadAnimQueue();
		mThemeQueue = mModel.loadThemeQueue();
		mLanguageQueue = mModel.loadLanguageQueue();
		mView.setMusicStyle(mMusicQueue.getFront());
		mView.setAnimationStyle(mAnimationQueue.getFront());
		// The theme is set twice, first from the theme queue's front and then from the model's
		// stored theme, so the second call decides the background.
		mView.setTheme(mThemeQueue.getFront());
		mView.setTheme(mModel.loadTheme());
		mView.setForegroundVolume(mModel.loadForegroundVolume());
		mView.setBackgroundVolume(mModel.loadBackgroundVolume());
		mView.setClassicPref(mModel.loadClassicModePref());
	}
	
	@Override
	public void saveState()
	{
		// Only queue fronts are written, and the language queue is not among them. Volumes and the
		// classic flag come from the widgets, not from stored fields.
		mModel.saveMusicStyle(mMusicQueue.getFront());
		mModel.saveAnimStyle(mAnimationQueue.getFront());
		mModel.saveTheme(mThemeQueue.getFront());
		mModel.saveForegroundVolume(mView.getForegroundVolume());
		mModel.saveBackgroundVolume(mView.getBackgroundVolume());
		mModel.saveClassicModePref(mView.getClassicPref());
	}
	
	@Override
	public void onPreviousMusicStyleClick()
	{
		IMusicStyle musicStyle = mMusicQueue.getPrevious();
		mView.setMusicStyle(musicStyle);
		
		Tracker tracker = mView.getTracker();
		// The event action embeds the style's toString after the "Change Music - " prefix.
		tracker.send(new HitBuilders.EventBuilder().setCategory("Options").setAction("Change Music - " + musicStyle.toString()).build());     
	}

	@Override
	public void onNextMusicStyleClick()
	{
		IMusicStyle musicStyle = mMusicQueue.getNext();
		mView.setMusicStyle(musicStyle);

		Tracker tracker = mView.getTracker();
		tracker.send(new HitBuilders.EventBuilder().setCategory("Options").setAction("Change Music - " + musicStyle.toString()).build());     
	}

	@Override
	public void onBackButtonClick()
	{
		mView.resumePreviousView();
	}

	@Override
	public void onLearnMoreClick()
	{
		mView.launchJaldarelPage();
	}

	@Override
	public void onTellFriendClick()
	{
		mView.tellAFriend();
	}

	@Override
	public void onChangeThemeClick()
	{		
		mView.startThemeSelectorView();
	}

	@Override
	public void onPreviousLanguageClick()
	{
		LanguageType language = mLanguageQueue.getPrevious();
		mView.setLanguage(language);
		
		Tracker tracker = mView.getTracker();
		tracker.send(new HitBuilders.EventBuilder().setCategory("Options").setAction("Change Language - " + language.toString()).build());     
	    // Saving first keeps any seek bar or classic-mode changes, because loadState pushes the
	    // stored values back into the view while rebuilding every queue.
	    saveState();
	    loadState();
	}

	@Override
	public void onNextLanguageClick()
	{
		LanguageType language = mLanguageQueue.getNext();
		mView.setLanguage(language);
		
		Tracker tracker = mView.getTracker();
		tracker.send(new HitBuilders.EventBuilder().setCategory("Options").setAction("Change Language - " + language.toString()).build());     
	    saveState();
	    loadState();	    
	}

	@Override
	public void onClassicModeToggle(Boolean isOn) 
	{
	}

}
