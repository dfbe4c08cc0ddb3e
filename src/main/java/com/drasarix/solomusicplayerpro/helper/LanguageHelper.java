/*
 * Stores the chosen language by its display name in the private preferences file
 * "LanguagePreferences" and maps names from languageNames to two-letter codes.
 * applyPreferredLanguage chains the stored name through toLanguageCode into updateLocale, which
 * sets the JVM default Locale and updates the resource configuration of the given context in
 * place. loadLanguageCode instead saves the code in the static languageCode field for later reads.
 */
package com.drasarix.solomusicplayerpro.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LanguageHelper {

    /**
     * Entry 0 is the default name returned by getPreferredLanguage. Both switch statements below
     * match on these same strings, so editing an entry also needs the matching cases changed.
     */
    public static final String[] languageNames = {"English", "Español", "Português", "русский", "Türk"};

    /**
     * Null until loadLanguageCode runs. It keeps its earlier value when the stored name matches
     * none of the cases.
     */
    public static String languageCode;

    public static String getPreferredLanguage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("LanguagePreferences", Context.MODE_PRIVATE);
        return preferences.getString("PreferredLanguage", languageNames[0]);
    }

    public static void setPreferredLanguage(Context context, String value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("LanguagePreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putString("PreferredLanguage", value);
        preferenceEditor.apply();
    }

    public static Context applyPreferredLanguage(Context context) {
        return applyLanguage(context, toLanguageCode(getPreferredLanguage(context)));
    }

    public static Context applyLanguage(Context context, String language) {
        return updateLocale(context, language);
    }

    /**
     * Changes the configuration returned by getResources and returns the same context object that
     * was passed in, not a new one.
     */
    private static Context updateLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }

    public static void loadLanguageCode(Context context) {
        switch (getPreferredLanguage(context)) {
            case "English":
                languageCode = "en";
                break;
            case "Español":
                languageCode = "es";
                break;
            case "Português":
                languageCode = "pt";
                break;
            case "русский":
                languageCode = "ru";
                break;
            case "Türk":
                languageCode = "tr";
                break;
        }
    }

    /**
     * Unknown names fall back to "en", because languageCode starts as "en" and no case replaces
     * it: "Deutsch" gives "en". A null argument throws NullPointerException, as a Java switch on a
     * null String does.
     */
    public static String toLanguageCode(String language) {
        String languageCode = "en";
        switch (language) {
            case "English":
                languageCode = "en";
                break;
            case "Español":
                languageCode = "es";
                break;
            case "Português":
                languageCode = "pt";
                break;
            case "русский":
                languageCode = "ru";
                break;
            case "Türk":
                languageCode = "tr";
                break;
        }

        return languageCode;
    }
}
