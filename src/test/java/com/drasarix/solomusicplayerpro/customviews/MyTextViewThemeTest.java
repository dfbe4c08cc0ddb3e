/*
 * Checks that three themes reach CreditsActivity and MyTextView. The first test stores each
 * preferred theme, reloads ThemeHelper.currentTheme and builds a fresh CreditsActivity. It then
 * compares the resolved colorPrimary with the theme's header colour and the two text views' colour
 * with the theme's text colour. It also checks their typefaces by identity against the ones
 * FontCache returns. The second test builds a MyTextView with only a bold customFontStyle and
 * expects the same cached Lato bold face.
 */
package com.drasarix.solomusicplayerpro.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.activity.CreditsActivity;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyTextViewThemeTest {

    @Test
    public void eachThemeGivesItsTextColourAndTheLatoFace() {
        Context context = RuntimeEnvironment.getApplication();
        String[] names = {"Brown", "Blue", "Red"};
        int[] styles = {R.style.AppTheme_Brown, R.style.AppTheme_Blue, R.style.AppTheme_Red};
        // assertSame below depends on FontCache returning the same instance for a file name each
        // time.
        Typeface bold = FontCache.loadTypeface(context, "Lato-Bold.ttf");
        Typeface regular = FontCache.loadTypeface(context, "Lato-Regular.ttf");
        assertNotNull(bold);
        assertNotNull(regular);

        // The Application has loaded the default theme before any screen.
        assertEquals(R.style.AppTheme_Brown, ThemeHelper.currentTheme.getThemeResId());
        for (int i = 0; i < names.length; i++) {
            GeneralPreferences.setPreferredTheme(context, names[i]);
            ThemeHelper.loadCurrentTheme(context);
            assertEquals(styles[i], ThemeHelper.currentTheme.getThemeResId());

            // A new activity is built on each pass so that it is created under the theme just
            // loaded.
            CreditsActivity activity =
                    Robolectric.buildActivity(CreditsActivity.class).setup().get();
            // The screen is drawn under the theme's style; its primary colour is the dark colour.
            TypedValue primary = new TypedValue();
            // The true argument resolves references, so primary.data holds the final colour int.
            activity.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
            assertEquals(ThemeHelper.currentTheme.getHeaderColor(), primary.data);
            MyTextView title = (MyTextView) activity.findViewById(R.id.thankyou);
            MyTextView message = (MyTextView) activity.findViewById(R.id.thankyou_msg);
            assertEquals(ThemeHelper.currentTheme.getTextColor(), title.getCurrentTextColor());
            assertEquals(ThemeHelper.currentTheme.getTextColor(), message.getCurrentTextColor());
            assertSame(bold, title.getTypeface());
            assertSame(regular, message.getTypeface());
        }
    }

    @Test
    public void withoutAFontNameTheViewTakesLatoInItsStyle() {
        // Wrapped in Theme_Material so the view has a theme to build in without any app theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_Material);
        MyTextView view = new MyTextView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.customFontStyle, "bold").build());
        assertSame(FontCache.loadTypeface(context, "Lato-Bold.ttf"), view.getTypeface());
    }
}
