package com.jaldarel.relax.help_meditation;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldarel.relax.R;
import com.jaldarel.relax.enums.ITheme;

/**
 * View component in the Model-View-Interactor-Controller pattern.
 **/
final class View implements IView {

    private Activity mActivity;

    View(Activity activity){
        mActivity = activity;
    }

    /**
     * Changes the back button of the help screen to resume the previous screen.
     **/
    @Override
    public void resumePreviousView(){
        // This goes through the activity's onBackPressed, so the on-screen back button leaves the
        // screen like the system back key.
        mActivity.onBackPressed();
        mActivity.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }

    /**
     * Sets the theme of the help screen.
     * @param theme The theme to be set
     **/
    @Override
    public void setTheme(ITheme theme){
        ImageView bg = (ImageView) mActivity.findViewById(R.id.background);
        bg.setImageDrawable(theme.getDefaultBackground(mActivity.getResources()));
    }

    /**
     * Set the help text to be shown in the screen.
     **/
    @Override
    public void setHelpText(){
        // The font is loaded from assets on every call, and this runs on every resume.
        Typeface font = Typeface.createFromAsset(mActivity.getAssets(),"fonts/JosefinSans-Regular.ttf");
        TextView textView = (TextView)mActivity.findViewById(R.id.textView);
        textView.setTypeface(font);
        String htmlBody = mActivity.getResources().getString(R.string.MEDITATION_HELP);
        // The string resource is parsed as HTML so its markup renders.
        textView.setText(Html.fromHtml(htmlBody));
        // Without this, links in the HTML text would show but could not be clicked.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
