/*
 * Supplies the home screen with two values: the saved theme from options preferences and the
 * first-run flag held by the application object. Reading the flag on first run also picks the app
 * language from the device locale.
 */
package com.jaldarel.relax.main;

import android.content.Context;

import com.jaldarel.relax.IOptionsPrefs;
import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.RelaxApp;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.enums.LanguageType;
import com.jaldarel.relax.objects.LanguageManager;

import java.util.Locale;

final class Model implements IModel {

    private IOptionsPrefs mOptionPrefs;
    private Context context;

    Model(Context context) {
        mOptionPrefs = new OptionsPrefs(context);
        this.context = context;
    }

    @Override
    public ITheme loadTheme() {
        return mOptionPrefs.loadTheme();
    }

    @Override
    public boolean loadFirstRun() {
        Boolean result = ((RelaxApp) context.getApplicationContext()).getFirstRun();

        if (result)
        {
            // Maps the device language code: "fr" gives French, "zh" gives Chinese, and anything
            // else, such as "de", stays English. This runs on every call while the flag is still
            // true, so each such call resets the language.
            String currentLanguageString = Locale.getDefault().getLanguage();
            LanguageType currentLanguage = LanguageType.English;
            if (currentLanguageString.equals("fr")) {
                currentLanguage = LanguageType.French;
            } else if (currentLanguageString.equals("zh")) {
                currentLanguage = LanguageType.Chinese;
            }

            LanguageManager.getInstance().setCurrentLanguage(context, currentLanguage);
        }

        return result;
    }

    @Override
    public void saveFirstRun(boolean value) {
        ((RelaxApp) context.getApplicationContext()).setFirstRun(value);
    }
}
