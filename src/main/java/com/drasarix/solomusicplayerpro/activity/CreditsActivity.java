/*
 * Shows a credits screen styled with the current theme from ThemeHelper. The theme is set before
 * the layout is inflated, then the views are bound and given the theme's background and text
 * color, and the back handler closes the screen.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.crashlytics.android.Crashlytics;

public class CreditsActivity extends android.support.v7.app.AppCompatActivity {

    @Bind(R.id.top_layout)
    RelativeLayout topLayout;

    @Bind(R.id.thankyou)
    MyTextView thankYouText;

    @Bind(R.id.thankyou_msg)
    MyTextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before setContentView so the inflated views take this theme.
        this.applyTheme();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);
        Crashlytics.log(0, "CreditsActivity", "onCreate()");

        ButterKnife.bind(this);
        // Needs the fields bound on the line above, or the colors would be set on null views.
        updateTextColors();
    }

    public void applyTheme() {
        this.setTheme(ThemeHelper.currentTheme.getThemeResId());
    }

    public void updateTextColors() {
        int textColor = ThemeHelper.currentTheme.getTextColor();

        // The background comes from the theme's getBackgroundResId, while both texts share one
        // text color.
        topLayout.setBackgroundResource(ThemeHelper.currentTheme.getBackgroundResId());
        thankYouText.setTextColor(textColor);
        message.setTextColor(textColor);
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        Crashlytics.log(0, "CreditsActivity", "onDestroy()");
        super.onDestroy();
    }
}
