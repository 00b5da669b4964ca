/*
 * Wires the menu layout's buttons to the controller. connectToActivity looks up each button by id
 * and attaches a click listener that forwards the click to the matching controller method. It also
 * gives the two session buttons and the buy button a font loaded from the app's assets. It must
 * run after the activity's layout is set, since every lookup goes through findViewById.
 */
package com.jaldarel.relax.meditation_menu;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;

final class Interactor implements IInteractor
{
	private IController mController;

	Interactor(IController controller)
	{
		mController = controller;
	}

	public void connectToActivity(Activity activity)
	{
		// Loaded once and shared by the three buttons that receive this typeface below.
		Typeface fontjosefin = Typeface.createFromAsset(activity.getAssets(),"fonts/JosefinSans-Regular.ttf");

		// Here View is android.view.View, because the single-type import shadows this package's
		// own View class within this file.
		View button = activity.findViewById(R.id.back_button);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mController.onBackButtonClick();
			}
		});


		button = activity.findViewById(R.id.short_session_button);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.onShortSessionButtonClick();
			}
		});
		((Button)button).setTypeface(fontjosefin);

		button = activity.findViewById(R.id.long_session_button);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mController.onLongSessionButtonClick();
			}
		});
		((Button)button).setTypeface(fontjosefin);

		button = activity.findViewById(R.id.help_button);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mController.onHelpButtonClick();
				// The log call comes after the controller call, so the entry is written only if
				// showHelp returns without throwing.
				Log.d("jaldarel.relax.exercise", "Help -> Clicked");
			}
		});

		button = activity.findViewById(R.id.home_button);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mController.onHomeButtonClick();
			}
		});

		button = activity.findViewById(R.id.options_button);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mController.onOptionsButtonClick();
			}
		});

		button = activity.findViewById(R.id.buyFullVersion);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mController.onBuyFullVersionClick();
			}
		});
		((Button)button).setTypeface(fontjosefin);


	}
}
