/*
 * A compound slider that inflates a layout holding a platform SeekBar, a title, a background image
 * and a separate progress image. Its constructor reads custom XML attributes and applies them
 * through the same public setters that callers use later. Every setter looks up its child view by
 * id on each call, so the widget keeps no fields and the setters can be called again at any time.
 */
package com.jaldarel.relax.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldarel.relax.R;

public final class SeekBar extends RelativeLayout {

	public SeekBar(Context context) {
		this(context, null);
	}

	public SeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_seekbar, SeekBar.this);

		String title = null;
		int textStyle = 0;
		Drawable backgroundDrawable = null;
		int progress = 0;
		Drawable progressDrawable = null;
		Drawable thumbDrawable = null;
		float hPadding = 0;
		boolean isBold = false;
		int attr;
		// Attributes left out of the XML keep the defaults above: no title, style 0, no images,
		// progress 0, no padding and not bold.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekBar);
		for (int i = 0; i < a.getIndexCount(); ++i) {
			attr = a.getIndex(i);
			switch (attr) {
			case R.styleable.SeekBar_title:
				title = a.getString(attr);
				break;
			case R.styleable.SeekBar_titleStyle:
				textStyle = a.getResourceId(attr, textStyle);
				break;
			case R.styleable.SeekBar_backgroundImage:
				backgroundDrawable = a.getDrawable(attr);
				break;
			case R.styleable.SeekBar_progressImage:
				progressDrawable = a.getDrawable(attr);
				break;
			case R.styleable.SeekBar_thumbImage:
				thumbDrawable = a.getDrawable(attr);
				break;
			case R.styleable.SeekBar_progress:
				progress = a.getInt(attr, progress);
				break;
			case R.styleable.SeekBar_hPadding:
				hPadding = a.getDimension(attr, hPadding);
				break;
			case R.styleable.SeekBar_bold:
				isBold = a.getBoolean(attr, isBold);
				break;
			}
		}
		a.recycle();

		// The float dimension is truncated to whole pixels, so 12.7 becomes 12.
		setHPadding((int) hPadding);
		setTitle(title);
		setStyle(textStyle, isBold);
		setBackgroundImage(backgroundDrawable);
		setProgress(progress);
		setProgressDrawable(progressDrawable);
		setThumbDrawable(thumbDrawable);
	}

	public void setHPadding(int hPadding) {
		FrameLayout layout = (FrameLayout) findViewById(R.id.seekbar_viewGroup);
		// Only left and right padding is set; top and bottom are forced to 0.
		layout.setPadding(hPadding, 0, hPadding, 0);
	}

	public void setOnSeekBarChangeListener(
			android.widget.SeekBar.OnSeekBarChangeListener listener) {
		android.widget.SeekBar seekbar = (android.widget.SeekBar) findViewById(R.id.seekbar);
		seekbar.setOnSeekBarChangeListener(listener);
	}

	public void setThumbDrawable(Drawable thumbDrawable) {
		// A null drawable leaves the current thumb and the progress image padding unchanged.
		if (thumbDrawable != null) {
			// set thumb drawable in seekbar
			android.widget.SeekBar seekbar = (android.widget.SeekBar) findViewById(R.id.seekbar);
			seekbar.setThumb(thumbDrawable);

			// calculate half of the thumb offset
			ImageView imageView = (ImageView) findViewById(R.id.progressDrawable);
			// The offset is read after setThumb so it reflects the new thumb. For example, an
			// offset of 20 pixels gives 10 pixels of padding on each side of the progress image.
			int thumbHalfOffset = seekbar.getThumbOffset() / 2;
			// set padding so that progress drawable matches progress
			imageView.setPadding(thumbHalfOffset, imageView.getPaddingTop(), thumbHalfOffset,
					imageView.getPaddingBottom());
		}
	}

	public void setProgressDrawable(Drawable progressDrawable) {
		ImageView imageView = (ImageView) findViewById(R.id.progressDrawable);
		imageView.setImageDrawable(progressDrawable);
	}

	public void setProgress(int progress) {
		android.widget.SeekBar seekbar = (android.widget.SeekBar) findViewById(R.id.seekbar);
		// The value goes straight to the platform SeekBar, which clamps it to its own range.
		seekbar.setProgress(progress);
	}

	public void setBackgroundImage(Drawable backgroundImage) {
		FrameLayout mainLayout = (FrameLayout) findViewById(R.id.main_viewGroup);
		TextView titleView = (TextView) findViewById(R.id.title);

		ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
		ViewGroup.LayoutParams textParams = titleView.getLayoutParams();
		// With no image, the frame and title stretch to the parent width. With an image, they wrap
		// their content, so the widget sizes itself around the image.
		if (backgroundImage == null) {
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			textParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		} else {
			layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			textParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

			ImageView imageView = (ImageView) findViewById(R.id.background);
			imageView.setImageDrawable(backgroundImage);
		}
	}

	public void setStyle(int textStyle, boolean isBold) {
		TextView titleView = (TextView) findViewById(R.id.title);
		// setTextAppearance can replace the typeface, so it runs first and the bold flag then
		// decides the final style.
		titleView.setTextAppearance(getContext(), textStyle);

		if (isBold)
			titleView.setTypeface(null, Typeface.BOLD);
		else
			titleView.setTypeface(null, Typeface.NORMAL);
	}

	public void setTitle(CharSequence title) {
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(title);
	}

	public int getProgress() {
		android.widget.SeekBar seekbar = (android.widget.SeekBar) findViewById(R.id.seekbar);
		// This reads the inner platform SeekBar, so it reflects user drags as well as setProgress
		// calls.
		return seekbar.getProgress();
	}
}
