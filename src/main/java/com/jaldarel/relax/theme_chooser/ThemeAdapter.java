/*
 * Fills the theme chooser list with one row per entry of the given string array, and each row
 * shows a cropped preview picture of a theme. The picture for a row is chosen by its position in
 * ETheme declaration order, not by the string at that row.
 */
package com.jaldarel.relax.theme_chooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.jaldarel.relax.R;
import com.jaldarel.relax.enums.ETheme;
import com.jaldarel.relax.enums.ITheme;

import java.util.ArrayList;

public class ThemeAdapter extends ArrayAdapter<String>
{
	//To enforce context which we are working within
	private final Context context;
	
	//To take the values from string and iterate through them
	private final String[] values;

	public ThemeAdapter(Context context, String[] values)
	{
		//Each row uses the theme chooser item layout
		super(context, R.layout.list_theme_chooser_item, values);
		
		this.context = context;
		this.values = values;
	}

	@Override
	public android.view.View getView(int position, android.view.View convertView, ViewGroup parent)
	{	
		// A new row is inflated on every call, so nothing carries over from one row to the next.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		//If we make it false then we are not really linking the view to the
		//parent.
		android.view.View rowView = inflater.inflate(R.layout.list_theme_chooser_item, parent, false);
		
		// Rebuilds the list of all ETheme constants on each call so the row position can index
		// into it.
		String[] themesByName = new String[ETheme.values().length];
		ArrayList<ITheme> themeTypes = new ArrayList<>();
		int count = 0;
		
		for (ETheme theme : ETheme.values())
		{
			themesByName[count] = theme.toString();
			count++;
			themeTypes.add(theme);
		}
		
		ImageView imageView = (ImageView) rowView.findViewById(R.id.themeImage);
		// Row n maps to the nth declared constant, so position 0 maps to the first one; the
		// activity's click handler uses the same mapping, so the saved theme matches the picture
		// shown.
		ITheme currentTheme = themeTypes.get(position);
		
		switch ((ETheme) currentTheme)
		{
		case THEME1:
			imageView.setImageResource(R.drawable.theme1_cropped);
			break;
		case THEME2:
			imageView.setImageResource(R.drawable.theme2_cropped);
			break;
		case THEME3:
			imageView.setImageResource(R.drawable.theme3_cropped);
			break;
		case THEME4:
			imageView.setImageResource(R.drawable.theme4_cropped);
			break;
		case THEME5:
			imageView.setImageResource(R.drawable.theme5_cropped);
			break;
		case THEME6:
			imageView.setImageResource(R.drawable.theme6_cropped);
			break;
		case THEME7:
			imageView.setImageResource(R.drawable.theme7_cropped);
			break;
		case THEME8:
			imageView.setImageResource(R.drawable.theme8_cropped);
			break;
		case THEME9:
			imageView.setImageResource(R.drawable.theme9_cropped);
			break;
		// Any constant without its own case, such as NATURE, ROSE or SKY, falls back to the first
		// theme's picture.
		default:
			imageView.setImageResource(R.drawable.theme1_cropped);
			break;
		
		}
		
		// The minimum height is in pixels, so each row is at least 250 px tall on any screen
		// density.
		rowView.setMinimumHeight(250);
		return rowView;
	}
}
