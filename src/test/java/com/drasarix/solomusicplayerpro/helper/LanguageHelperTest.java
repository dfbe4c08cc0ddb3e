/*
 * Checks LanguageHelper's mapping from language names to codes and the round trip of the stored
 * language preference. It runs with a plain Application, so the app's own Application class is not
 * used.
 */
package com.drasarix.solomusicplayerpro.helper;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageHelperTest {

    @Test
    public void eachLanguageNameMapsToItsCodeAndUnknownNamesToEnglish() {
        // Codes are listed in the same order as languageNames, so the name at index i must map to
        // codes[i].
        String[] codes = {"en", "es", "pt", "ru", "tr"};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(codes[i], LanguageHelper.toLanguageCode(LanguageHelper.languageNames[i]));
        }
        // A name not in the list falls back to English.
        assertEquals("en", LanguageHelper.toLanguageCode("Klingon"));
    }

    @Test
    public void thePreferredLanguageIsReadBackAndApplied() {
        Context context = RuntimeEnvironment.getApplication();
        // With nothing stored yet, the preference reads back as English.
        assertEquals("English", LanguageHelper.getPreferredLanguage(context));
        LanguageHelper.setPreferredLanguage(context, "русский");
        // Loads the stored name into the static languageCode, which applyPreferredLanguage then
        // sets on the context's configuration.
        LanguageHelper.loadLanguageCode(context);
        assertEquals("ru", LanguageHelper.languageCode);
        LanguageHelper.applyPreferredLanguage(context);
        assertEquals("ru", context.getResources().getConfiguration().locale.getLanguage());
    }
}
