/*
 * Stores the chosen language in OptionsPrefs and applies it to the app's resources through one
 * eagerly built instance. The getter and setter create a new OptionsPrefs on each call, so nothing
 * is cached here. A saved change takes effect only once applyCurrentLanguage runs.
 */
package com.jaldarel.relax.objects;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.enums.LanguageType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageManager {

    private static LanguageManager ourInstance = new LanguageManager();
    private List<LanguageType> languageOptions;

    public static LanguageManager getInstance() {
        return ourInstance;
    }

    public LanguageType getCurrentLanguage(Context context)
    {
        OptionsPrefs optionsPrefs = new OptionsPrefs(context);
        return optionsPrefs.loadLanguage();
    }

    public void setCurrentLanguage(Context context, LanguageType languageType)
    {
        OptionsPrefs optionsPrefs = new OptionsPrefs(context);
        optionsPrefs.saveLanguage(languageType);
    }

    public void applyCurrentLanguage(Context context) {
        Resources res = context.getApplicationContext().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();

        // French maps to "fr" and Chinese to "zh"; English and any other value fall back to "en".
        switch (getInstance().getCurrentLanguage(context)) {
            case French:
                conf.locale = new Locale("fr");
                break;
            case Chinese:
                conf.locale = new Locale("zh");
                break;
            default:
                conf.locale = new Locale("en");
                break;
        }

        // Changes the application-wide configuration, so resources loaded after this call use the
        // new locale.
        res.updateConfiguration(conf, dm);
    }

    public List<LanguageType> getLanguageOptions(){
        return languageOptions;
    }

    private LanguageManager() {
        // Sets the order English, French, Chinese. getLanguageOptions returns this same list, not
        // a copy.
        languageOptions = new ArrayList<LanguageType>();
        //To add a language to choose from it should be added here and to LanguageType enum
        languageOptions.add(LanguageType.English);
        languageOptions.add(LanguageType.French);
        languageOptions.add(LanguageType.Chinese);

    }
}
