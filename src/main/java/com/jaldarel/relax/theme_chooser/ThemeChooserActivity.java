/*
 * Shows the selectable themes over the current themed background and saves the one the user taps.
 * onCreate binds the layout and title font, then wires the view, model and controller. It fills
 * the adapter with every theme except NATURE, ROSE and SKY, and installs a click handler that
 * saves the tapped theme, sends an analytics event and closes the screen. onResume has the
 * controller redraw the background from the stored theme.
 */
package com.jaldarel.relax.theme_chooser;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;
import com.jaldarel.relax.enums.ETheme;
import com.jaldarel.relax.enums.ITheme;

import java.util.ArrayList;

public final class ThemeChooserActivity extends Activity {

	private Controller mController = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be bound before any findViewById below, including the one in the
		// interactor.
		setContentView(R.layout.activity_theme_chooser);
		
		final Tracker tracker = ((RelaxApp)getApplication()).getTracker();
		
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		
		TextView title = (TextView) findViewById(R.id.title);
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/JosefinSans-Regular.ttf");
		title.setTypeface(font);
		
		IView view = new View(this);
		final IModel model = new Model(this);
		mController =new Controller(view, model);

		// NATURE, ROSE and SKY are not offered in the list
		String[] themesByName = new String[ETheme.values().length - 3];
		int count = 0;
		
		for (ETheme theme : ETheme.values())
		{
			// Skipping three distinct constants leaves exactly length − 3 names, matching the
			// array size; 12 constants would give 9 names.
			if (theme != ETheme.NATURE && theme != ETheme.ROSE && theme != ETheme.SKY)
			{
				themesByName[count] = theme.toString();
				count++;
			}	
		}
		
		ThemeAdapter adapter = new ThemeAdapter(this, themesByName);
		ListView list = (ListView) findViewById(R.id.themeList);
		list.setAdapter(adapter);	
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) 
			{
				String[] themesByName = new String[ETheme.values().length];
				ArrayList<ITheme> themeTypes = new ArrayList<>();
				
				int count = 0;
				
				for (ETheme theme : ETheme.values())
				{
					themesByName[count] = theme.toString();
					count++;
					themeTypes.add(theme);
				}
				
				// The position indexes the full ETheme order, the same mapping ThemeAdapter uses
				// for its pictures.
				ITheme currentTheme = themeTypes.get(position);
				model.saveTheme(currentTheme);
				tracker.send(new HitBuilders.EventBuilder()
			    .setCategory("Theme Chooser")
			    .setAction("Changed - " + currentTheme.toString())
			    .build());
				// Closing right after the save means a single tap both picks a theme and leaves
				// the chooser.
				finish();
			}
		});
		
		IInteractor interactor = new Interactor(mController);
		interactor.connectToActivity(this);
	} //end onCreate

	@Override
	protected void onPause() {
		super.onPause();
		// Setting the transition in onPause makes leaving this screen fade instead of using the
		// default animation.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here redraws the background every time the screen returns to the foreground, not
		// only when it is created.
		mController.loadState();
	}
}
