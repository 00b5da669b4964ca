/*
 * Hosts the meditation menu screen and builds its view, model, controller and interactor. It also
 * listens to the shared meditation download. Until the last download is complete, it keeps the
 * long session button disabled and shows a progress or disconnected message. Download callbacks
 * store the latest file and byte count, which updateDownloadView reads; onCreate and onResume also
 * call it. setOptions shows either the long session button or the buy button, depending on the
 * lite build and the purchase state.
 */
package com.jaldarel.relax.meditation_menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.jaldarel.relax.AppSettings;
import com.jaldarel.relax.EMeditationFile;
import com.jaldarel.relax.HttpMeditationDownload;
import com.jaldarel.relax.HttpMeditationDownloadListener;
import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.help_meditation.HelpMeditationActivity;
import com.jaldarel.relax.objects.AdManager;

public class MeditationMenuActivity extends Activity implements HttpMeditationDownloadListener
{
	private IView mView;
	private IController mController;

	private Button mButton;
	private TextView mText;

	/**
	 * Latest progress from the download callbacks; a null file means no progress or disconnect has
	 * been reported since onCreate.
	 */
	private int mLastBytesRead;
	private EMeditationFile mLastFile;

	@Override
	public void onMessage(String message) // Do nothing
	{
	}

	@Override
	public void onProgress(EMeditationFile file, int bytesRead)
	{
		Log.v("async", "bytes read: " + bytesRead);
		mLastBytesRead = bytesRead;
		mLastFile = file;
		updateDownloadView();
	}
	@Override
	public void onDisconnect(EMeditationFile file, int bytesRead)
	{
		Log.v("async", "Disconnected");
		mLastBytesRead = bytesRead;
		mLastFile = file;
		updateDownloadView();
	}

	@Override
	public void onComplete(EMeditationFile file)
	{
		Log.v("async", "completed file: "+file.getFileName());
	}

	@Override
	public void allComplete()
	{
		Log.v("async", "All complete");
		updateDownloadView();
	}

	public void updateDownloadView()
	{
		mText = (TextView)findViewById(R.id.download_progress);
		mButton = (Button)findViewById(R.id.long_session_button);


		if(!HttpMeditationDownload.getInstance().getLastDownloadComplete())
		{
			mButton.setEnabled(false);
			// Alpha 64 of 255 dims the disabled button to about a quarter opacity; the else branch
			// restores it to 255.
			mButton.getBackground().setAlpha(64);
			Log.v("async", "mLastFile: "+mLastFile);

			// Without a reported file there is no size to divide by, so only the disconnected
			// message or nothing is shown.
			if(mLastFile == null)
			{
				if(HttpMeditationDownload.getInstance().getIsDisconnected())
				{
					mText.setText("" + getResources().getString(R.string.IAP_DISCONNECTED));
					mText.setVisibility(android.view.View.VISIBLE);
				}
				else
				{
					mText.setVisibility(android.view.View.INVISIBLE);
				}
			}
			else
			{
				mText.setVisibility(android.view.View.VISIBLE);

				Log.v("async", "File Size: "+mLastFile.getFileSize());
				// Float division keeps the fraction: 512 of 2048 bytes gives 0.25 * 100 = 25,
				// shown as 25%; integer division would stay 0 until the end. A size of 0 makes the
				// quotient infinite or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
				int percent = (int)((float)mLastBytesRead / (float)mLastFile.getFileSize() * 100);
				if(HttpMeditationDownload.getInstance().getIsDisconnected())
				{
					mText.setText("" + getResources().getString(R.string.IAP_DISCONNECTED));
				}
				else
				{
					mText.setText(getResources().getString(R.string.IAP_DOWNLOADING) + " " + percent + "%");
				}
			}
		}
		else
		{
			mText.setVisibility(android.view.View.INVISIBLE);
			mButton.setEnabled(true);
			mButton.getBackground().setAlpha(255);
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_meditation_menu);

		Log.v("async", "Menu onCreate");
		mLastFile = null;
		mLastBytesRead = 0;
		updateDownloadView();

		// Registered after the first refresh; later progress arrives through the callbacks above
		// until onDestroy hands the singleton null in place of this activity.
		HttpMeditationDownload.getInstance().setListener(this);

		AdManager.getInstance(this).loadInterstitial();
    	((RelaxApp) getApplication()).getTracker();
    	GoogleAnalytics.getInstance(this).reportActivityStart(this);

    	// This View is the package's own IView implementation; its constructor writes the button
    	// titles, so it needs the layout set above.
    	mView = new View(this);
    	IModel model = new Model(this);
    	mController = new Controller(mView, model);
    	IInteractor interactor = new Interactor(mController);
    	interactor.connectToActivity(this);
    	setOptions();

    	// On the first meditation run, the help screen opens on top of the menu.
    	if(((RelaxApp)getApplicationContext()).getFirstRunMeditation())
		{
			Intent i = new Intent(this, HelpMeditationActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}

    }

    @Override
	public void onDestroy()
	{
		super.onDestroy();
		HttpMeditationDownload.getInstance().setListener(null);
	}

    public void setOptions()
    {
    	boolean isPurchased = ((RelaxApp)getApplication()).getIsPurchased();
		if(AppSettings.APP_VERSION_TYPE == RelaxApp.AppVersionType.Lite && !isPurchased)
		{
			findViewById(R.id.long_session_button).setVisibility(android.view.View.GONE);
			findViewById(R.id.buyFullVersion).setVisibility(android.view.View.VISIBLE);
		}
		else
		{
			findViewById(R.id.long_session_button).setVisibility(android.view.View.VISIBLE);
			findViewById(R.id.buyFullVersion).setVisibility(android.view.View.GONE);
		}
    }

    @Override
    protected void onResume()
    {
        super.onResume();
		// Reapplied on every resume so that a theme, language or purchase changed on another
		// screen shows on return.
		mController.loadState();
		mView.setTitles();
		setOptions();
		AdManager.getInstance(this).loadInterstitial();

		Log.v("async", "Menu onResume");
		updateDownloadView();
    }

    @Override
	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	public void setTheme(ITheme theme)
	{
		ImageView iv = (ImageView) findViewById(R.id.background);
		iv.setImageDrawable(theme.getDefaultBackground(getResources()));
	}
}
