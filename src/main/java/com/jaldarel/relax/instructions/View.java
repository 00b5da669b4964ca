/*
 * Performs the instructions screen's widget work on the given activity: back navigation with a
 * fade, the themed background image, and help text rendered from an HTML string resource with
 * tappable links.
 */
package com.jaldarel.relax.instructions;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldarel.relax.R;
import com.jaldarel.relax.enums.ITheme;

final class View implements IView {
    private Activity mActivity;

    View(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void resumePreviousView() {
        // Leaves through the activity's own back handling, then overrides its transition with a
        // fade.
        mActivity.onBackPressed();
        mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void setTheme(ITheme theme) {
        ImageView iv = (ImageView) mActivity.findViewById(R.id.background);
        iv.setImageDrawable(theme.getDefaultBackground(mActivity.getResources()));

    }

    @Override
    public void setHelpText() {
        Typeface font = Typeface.createFromAsset(mActivity.getAssets(), "fonts/JosefinSans-Regular.ttf");

        TextView tv = (TextView) mActivity.findViewById(R.id.textView);
        tv.setTypeface(font);

        String htmlBody = mActivity.getResources().getString(R.string.INFO_BREATHING_INTRO);
        tv.setText(Html.fromHtml(htmlBody));
        // Without LinkMovementMethod, links from the HTML would show but would not respond to
        // taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
