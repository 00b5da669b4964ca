/*
 * Binds the options layout to the controller. connectToActivity applies one asset font to the
 * header and value texts, then attaches a listener to each button that forwards the click to the
 * matching IController method with no logic of its own. Every widget is looked up by id on the
 * given activity, so this must run after setContentView. The controller is the only state held.
 */
package com.jaldarel.relax.options;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;

final class Interactor implements IInteractor
{
	/**
	 * Shared by every anonymous listener created in connectToActivity and set once in the
	 * constructor.
	 */
	private IController mController = null;
	
	Interactor(IController controller)
	{
		mController = controller;
	}

	@Override
	public void connectToActivity(Activity activity)
	{
		//fonts
		Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/JosefinSans-Regular.ttf");
		((TextView) activity.findViewById(R.id.music_header)).setTypeface(font);
		((TextView) activity.findViewById(R.id.music_text)).setTypeface(font);
		((TextView) activity.findViewById(R.id.foregroundVolumeTitle)).setTypeface(font);
		((TextView) activity.findViewById(R.id.backgroundVolumeTitle)).setTypeface(font);
		((TextView) activity.findViewById(R.id.chooseThemeButton)).setTypeface(font);
		((TextView) activity.findViewById(R.id.language_header)).setTypeface(font);
		((TextView) activity.findViewById(R.id.language_text)).setTypeface(font);
		// The back control is used as a plain View, so any clickable widget type works there. The
		// arrow buttons below are cast to Button and would throw ClassCastException if the layout
		// used another type.
		OnClickListener backBtnListener = new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mController.onBackButtonClick();
			}
		};
		activity.findViewById(R.id.back_button).setOnClickListener(backBtnListener);
		
		Button leftArrowMusic = (Button)activity.findViewById(R.id.music_decrement_button);
		Button rightArrowMusic = (Button)activity.findViewById(R.id.music_increment_button);
		
		OnClickListener leftArrowMusicListener = new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mController.onPreviousMusicStyleClick();
			}
		};
		OnClickListener rightArrowMusicListener = new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mController.onNextMusicStyleClick();				
			}
		};
		
		leftArrowMusic.setOnClickListener(leftArrowMusicListener);
		rightArrowMusic.setOnClickListener(rightArrowMusicListener);
		
		// The language arrows reach handlers that save and then reload the whole state, so each
		// click also persists the current volumes and classic-mode setting.
		Button leftArrowLang = (Button)activity.findViewById(R.id.language_decrement_button);
		Button rightArrowLang = (Button)activity.findViewById(R.id.language_increment_button);
		
		OnClickListener leftArrowLangListener = new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mController.onPreviousLanguageClick();
			}
		};
		OnClickListener rightArrowLangListener = new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mController.onNextLanguageClick();				
			}
		};
		
		leftArrowLang.setOnClickListener(leftArrowLangListener);
		rightArrowLang.setOnClickListener(rightArrowLangListener);	
		
		// This view already got the font above through a TextView cast, which works because Button
		// extends TextView.
		Button chooseNewTheme = (Button)activity.findViewById(R.id.chooseThemeButton);
		OnClickListener chooseNewThemeListener = new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				mController.onChangeThemeClick();				
			}

		};
		chooseNewTheme.setOnClickListener(chooseNewThemeListener);
		
		// Both learn-more and tell-a-friend hand off to View methods that send their own analytics
		// events before acting.
		Button learnMore = (Button)activity.findViewById(R.id.learn_more_button);
		OnClickListener learnMoreListener = new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mController.onLearnMoreClick();
			}
		};
		learnMore.setOnClickListener(learnMoreListener);
		
		Button tellFriend = (Button)activity.findViewById(R.id.tell_friend_button);
		OnClickListener tellFriendListener = new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mController.onTellFriendClick();
			}
		};
		tellFriend.setOnClickListener(tellFriendListener);
		
		((TextView) activity.findViewById(R.id.classic_mode_header)).setTypeface(font);
		// The classic-mode control may be a Switch or a ToggleButton depending on the inflated
		// layout, and both get the same listener. If it is neither, no listener is attached, yet
		// the value is still saved through getClassicPref.
		View toggleBtn = activity.findViewById(R.id.classic_mode_button);
		if(toggleBtn instanceof Switch)
		{			
			Switch classicModeSwitch = (Switch)toggleBtn;
			OnCheckedChangeListener classicModeListener = new  OnCheckedChangeListener() 
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					// isChecked is autoboxed into the Boolean the controller method takes.
					mController.onClassicModeToggle(isChecked);
				}
			};
			classicModeSwitch.setOnCheckedChangeListener(classicModeListener);
		}
		else if(toggleBtn instanceof ToggleButton)
		{			
			ToggleButton classicModeSwitch = (ToggleButton)toggleBtn;
			OnCheckedChangeListener classicModeListener = new  OnCheckedChangeListener() 
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					mController.onClassicModeToggle(isChecked);
				}
			};
			classicModeSwitch.setOnCheckedChangeListener(classicModeListener);
		}		
	}
}
