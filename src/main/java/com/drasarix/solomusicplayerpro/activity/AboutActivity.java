/*
 * Shows the About screen, themed from ThemeHelper.currentTheme, with links to the changelog
 * dialog, the terms of use screen and the credits screen. onCreate applies the theme, inflates the
 * layout, binds views through ButterKnife and then colours them, and each later step depends on
 * the earlier ones. The menu key is swallowed and the options menu stays empty.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasarix.solomusicplayerpro.ChangelogDialog;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.crashlytics.android.Crashlytics;

public class AboutActivity extends AppCompatActivity{

    @Bind(R.id.about_layout) RelativeLayout aboutLayout;
    @Bind(R.id.app_name) MyTextView appName;
    @Bind(R.id.changelog) MyTextView changelog;
    @Bind(R.id.developer) MyTextView developer;
    @Bind(R.id.tou) MyTextView TOU;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate and setContentView, or the inflated views keep
        // the default theme.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Crashlytics.log(0, "AboutActivity", "onCreate()");

        // Binding fills the view fields that applyColors reads, so calling applyColors first would
        // hit null fields.
        ButterKnife.bind(this);

        applyColors();
    }

    public void applyTheme() {
        setTheme(ThemeHelper.currentTheme.getThemeResId());
    }

    public void applyColors() {
        aboutLayout.setBackgroundResource(ThemeHelper.currentTheme.getBackgroundResId());

        appName.setTextColor(ThemeHelper.currentTheme.getTextColor());
        changelog.setTextColor(ThemeHelper.currentTheme.getSecondaryTextColor());
        developer.setTextColor(ThemeHelper.currentTheme.getTextColor());
        TOU.setTextColor(ThemeHelper.currentTheme.getSecondaryTextColor());
    }

    public void onChangelogClick(View view) {
        ChangelogDialog.showChangelogDialog(this);
    }

    public void onTOUClick(View view) {
        Intent terms = new Intent(this, TermsOfUseActivity.class);
        startActivity(terms);
    }

    @OnClick(R.id.credits)
    public void onCreditClick() {
        Intent credits = new Intent(this, CreditsActivity.class);
        startActivity(credits);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating any items keeps the options menu empty.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Consuming the menu key stops the platform from opening a menu on this screen.
            case KeyEvent.KEYCODE_MENU:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        Crashlytics.log(0, "AboutActivity", "onDestroy()");
        super.onDestroy();
    }

}
