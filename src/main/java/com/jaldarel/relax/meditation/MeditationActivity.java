package com.jaldarel.relax.meditation;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.jaldarel.relax.EMeditationFile;
import com.jaldarel.relax.HttpMeditationDownload;
import com.jaldarel.relax.IMeditationPrefs;
import com.jaldarel.relax.MeditationPrefs;
import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.objects.LanguageManager;

/**
 * Plays the guided meditation chosen in the meditation menu, short or long, in the current
 * language, over the theme's background. Leaving the screen stops and releases the player.
 */
public final class MeditationActivity extends Activity {
	private MediaPlayer mMediaPlayer;
	private PowerManager mPowerManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meditation);

		((RelaxApp) getApplication()).getTracker();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);

		findViewById(R.id.back_button).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				onBackPressed();
			}
		});
		mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setTheme(new OptionsPrefs(this).loadTheme());

		// A screen-off pause keeps the player, so it goes on; otherwise the session starts anew.
		if (mMediaPlayer == null) {
			mMediaPlayer = HttpMeditationDownload.getInstance().getMediaPlayer(getMeditationFile());
			// null when the long file is not on disk
			if (mMediaPlayer != null) mMediaPlayer.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// As in the exercise, the meditation goes on with the screen off; leaving the screen ends it.
		if (mPowerManager.isScreenOn() && mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * The menu's session choice in the language of the options.
	 */
	private EMeditationFile getMeditationFile() {
		IMeditationPrefs prefs = new MeditationPrefs(this);
		boolean isShort = prefs.loadIsShortSession();

		switch (LanguageManager.getInstance().getCurrentLanguage(this)) {
			case French:
				return isShort ? EMeditationFile.SHORT_FRENCH : EMeditationFile.LONG_FRENCH;
			case Chinese:
				return isShort ? EMeditationFile.SHORT_CHINESE : EMeditationFile.LONG_CHINESE;
			default:
				return isShort ? EMeditationFile.SHORT_ENGLISH : EMeditationFile.LONG_ENGLISH;
		}
	}

	public void setTheme(ITheme theme) {
		ImageView iv = (ImageView) findViewById(R.id.background);
		iv.setImageDrawable(theme.getDefaultBackground(getResources()));
	}
}
