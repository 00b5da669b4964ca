/*
 * Implements the options screen's widget operations on one Activity, looking each widget up by id
 * on every call, so the layout must be inflated before construction. The constructor builds a
 * version label once and calls setTitles. setLanguage calls setTitles again after switching the
 * language so the title strings are reread. It also opens a web page, composes a share email and
 * starts the theme chooser, sending analytics events for the first two.
 */
package com.jaldarel.relax.options;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;
import com.jaldarel.relax.enums.IAnimStyle;
import com.jaldarel.relax.enums.IMusicStyle;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.enums.LanguageType;
import com.jaldarel.relax.objects.LanguageManager;
import com.jaldarel.relax.theme_chooser.ThemeChooserActivity;

import java.util.Locale;

final class View implements IView
{
	private Activity mActivity = null;
	private String Version = "";
	/**
	 * Application-wide tracker, fetched once here and also handed to the controller for its
	 * events.
	 */
	private Tracker tracker;
	
	View(Activity activity)
	{
		mActivity = activity;
		tracker = ((RelaxApp)mActivity.getApplication()).getTracker();

		try
		{ 
			final String appVer = "4.9.1-lite";
			
			// Version joins "v", the constant, ".31." and the text the layout already shows, read
			// once here. setTitles later writes Version over that text, so repeated setTitles
			// calls do not keep appending.
			TextView textViewVersion = (TextView) mActivity.findViewById(R.id.textViewVersion); 
  			String text = textViewVersion.getText().toString(); 

  			Version = "v" + appVer + ".31." + text;
		}
		catch(Exception e)
		{ 
			// A missing or non-TextView version widget leaves Version empty instead of failing
			// construction.
			Version = "";
		}

		
		setTitles();
	}
		
	@Override
	public Tracker getTracker()
	{
		return tracker;
	}

	@Override
	public void setTitles()
	{
		((TextView) mActivity.findViewById(R.id.music_header)).setText(R.string.SETTING_OPTION_MUSIC);
		((TextView) mActivity.findViewById(R.id.foregroundVolumeTitle)).setText(R.string.SETTING_OPTION_FOREGROUND_VOLUME);
		((TextView) mActivity.findViewById(R.id.backgroundVolumeTitle)).setText(R.string.SETTING_OPTION_BACKGROUND_VOLUME);
		((TextView) mActivity.findViewById(R.id.chooseThemeButton)).setText(R.string.SETTING_OPTION_CHOOSE_NEW_THEME);
		mActivity.findViewById(R.id.back_button);
		((TextView) mActivity.findViewById(R.id.language_header)).setText(R.string.SETTING_OPTION_LANGUAGE);
		((TextView) mActivity.findViewById(R.id.classic_mode_header)).setText(R.string.SETTING_SWITCH_CLASSIC_MODE);
		android.view.View toggleBtn = mActivity.findViewById(R.id.classic_mode_button);
		// Only the ToggleButton variant gets its on and off captions from string resources here.
		if(toggleBtn instanceof ToggleButton)
		{
			ToggleButton classicModeSwitch = (ToggleButton)toggleBtn;
			classicModeSwitch.setTextOn(mActivity.getString(R.string.ON));
			classicModeSwitch.setTextOff(mActivity.getString(R.string.OFF));
		}

		// Any failure writing the version label is ignored, so the titles set above still stand.
		try
		{ 
			((TextView) mActivity.findViewById(R.id.textViewVersion)).setText(Version);
		}
		catch(Exception e)
		{ 
		}

	}
	
	public void resumePreviousView()
	{
		// Uses the activity's back handling, after which its onPause saves the settings.
		mActivity.onBackPressed();
	}
	
	@Override
	public void setMusicStyle(IMusicStyle musicStyle)
	{
		TextView sel = (TextView)mActivity.findViewById(R.id.music_text);		
		sel.setText(musicStyle.getStyleString(mActivity.getResources()));
	}
	
	@Override
	public void setLanguage(LanguageType language)
	{
		TextView sel = (TextView)mActivity.findViewById(R.id.language_text);
		// Starts as en, so any language without a case below is displayed as English.
		String languageCode="en";
		
		switch(language)
	    {
	    	case English:
	    		languageCode="en";
	    	break;
	    	case French:
	    		languageCode="fr";
	    	break;
	    	case Chinese:
	    		languageCode="zh";
	    	break;
	    }
		
		// The label is the language's name in the device's default locale; for example, zh shows
		// as Chinese on an English device.
		sel.setText(new Locale(languageCode).getDisplayName(Locale.getDefault()));
		
		// The choice is stored and applied through the shared LanguageManager, and then setTitles
		// rereads the title strings.
		LanguageManager.getInstance().setCurrentLanguage(mActivity, language);
		LanguageManager.getInstance().applyCurrentLanguage(mActivity);
		
		setTitles();
	}
	
	@Override
	public void setAnimationStyle(IAnimStyle animStyle)
	{
	}
	
	@Override
	public void setTheme(ITheme theme)
	{
		ImageView bg = (ImageView) mActivity.findViewById(R.id.background);
		// The drawable comes from the theme itself, resolved against this activity's resources.
		bg.setImageDrawable(theme.getDefaultBackground(mActivity.getResources()));
	}
	
	@Override
	public void launchJaldarelPage()
	{
		tracker.send(new HitBuilders.EventBuilder().setCategory("Options").setAction("Launch Website").build());
		String url = mActivity.getString(R.string.learn_more_link_address);
		// Opens the address held in a string resource with whichever app handles ACTION_VIEW.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		mActivity.startActivity(i);
	}
	
	@Override
	public void tellAFriend()
	{
		tracker.send(new HitBuilders.EventBuilder().setCategory("Options").setAction("Tell a Friend").build());
		Resources r = mActivity.getResources();
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("message/rfc822");
		i.putExtra(Intent.EXTRA_SUBJECT, r.getString(R.string.email_subject));
		SpannableString preLinkText = new SpannableString(r.getString(R.string.email_text1));
		SpannableString linkText = new SpannableString(r.getString(R.string.email_text2));
		// Only the middle piece becomes a link, since the URLSpan covers linkText from 0 to its
		// full length. concat keeps the span when joining the three pieces.
		linkText.setSpan(new URLSpan(mActivity.getString(R.string.buy_full_version_link_address)), 0, linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		SpannableString postLinkText = new SpannableString(r.getString(R.string.email_text3));
		i.putExtra(Intent.EXTRA_TEXT, TextUtils.concat(preLinkText, linkText, postLinkText));
		try 
		{
			mActivity.startActivity(Intent.createChooser(i, "Send mail..."));
		}
		catch (ActivityNotFoundException ex)
		{
			// If no app can handle the chooser intent, a short toast shows the email error string
			// instead.
			Toast.makeText(mActivity, r.getString(R.string.email_error), Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void setForegroundVolume(int vol)
	{
		SeekBar sb = (SeekBar)mActivity.findViewById(R.id.foregroundSeekbar);
		// SeekBar clamps the value to its range of 0 to max, so an out-of-range stored volume
		// shows at the nearest end.
		sb.setProgress(vol);
	}

	@Override
	public void setBackgroundVolume(int vol)
	{
		SeekBar sb = (SeekBar)mActivity.findViewById(R.id.backgroundSeekbar);
		sb.setProgress(vol);
	}

	@Override
	public int getForegroundVolume()
	{
		SeekBar sb = (SeekBar)mActivity.findViewById(R.id.foregroundSeekbar);
		return sb.getProgress();
	}

	@Override
	public int getBackgroundVolume()
	{
		SeekBar sb = (SeekBar)mActivity.findViewById(R.id.backgroundSeekbar);
		return sb.getProgress();
	}

	@Override
	public void startThemeSelectorView()
	{
		Intent i = new Intent(mActivity, ThemeChooserActivity.class);
		mActivity.startActivity(i);		
		// The fade applies to the move into the chooser; this activity's onPause then saves the
		// state.
		mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setClassicPref(Boolean pref)
	{
		android.view.View toggleBtn = mActivity.findViewById(R.id.classic_mode_button);
		if(toggleBtn instanceof Switch)
		{
			Switch classicModeSwitch = (Switch)toggleBtn;
			// pref is unboxed for setChecked, so it must not be null.
			classicModeSwitch.setChecked(pref);
		}
		else if(toggleBtn instanceof ToggleButton)
		{
			ToggleButton classicModeSwitch = (ToggleButton)toggleBtn;
			classicModeSwitch.setChecked(pref);
		}
	}

	@Override
	public Boolean getClassicPref()
	{
		final Boolean ret;
		
		android.view.View toggleBtn = mActivity.findViewById(R.id.classic_mode_button);
		if(toggleBtn instanceof Switch)
		{
			Switch classicModeSwitch = (Switch)toggleBtn;
			ret = classicModeSwitch.isChecked();			
		}
		else if(toggleBtn instanceof ToggleButton)
		{
			ToggleButton classicModeSwitch = (ToggleButton)toggleBtn;
			ret = classicModeSwitch.isChecked();
		}
		else
		{
			// If the widget is neither type, classic mode is reported as off.
			ret = false;
		}
		
		return ret;
	}
}
