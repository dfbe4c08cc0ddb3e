/*
 * Runs a themed screen that asks users to rate, share, translate or follow the app. onCreate
 * applies the theme, inflates the layout, binds views, colors them and starts the ripple animation
 * around the heart. Each click handler first records its own analytics event through the shared
 * tracker and then launches an external intent. Crashlytics log lines mark onCreate and onDestroy.
 * The options menu and the hardware menu key are consumed without showing anything.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.SoloMusicPlayerPro;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.helper.AnalyticsTracker;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.Tracker;
import com.skyfishjy.library.RippleBackground;

public class LoveActivity extends AppCompatActivity {
    /**
     * These fields are filled by the generated binder and stay null before ButterKnife.bind.
     */
    @Bind(R.id.top_layout) RelativeLayout topLayout;
    @Bind(R.id.thats) MyTextView thats;
    @Bind(R.id.awesome) MyTextView awesome;
    @Bind(R.id.love_msg) MyTextView message;
    @Bind(R.id.show_love) MyTextView showLove;
    @Bind(R.id.rate_us) MyTextView rateUs;
    @Bind(R.id.ripple) RippleBackground ripple;
    @Bind(R.id.ic_heart) ImageView heart;
    @Bind(R.id.help_us) MyTextView helpUs;
    @Bind(R.id.spread_word) MyTextView spreadWord;
    @Bind(R.id.translate) MyTextView translate;
    @Bind(R.id.follow_us) MyTextView followUs;

    private Context context;
    private Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This activity does not load the theme itself. It uses whatever ThemeHelper.currentTheme
        // holds, and it applies it before super.onCreate and setContentView so the layout inflates
        // under it.
        applyTheme();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_love);

        // Together with the call in onDestroy, this log line brackets the activity's lifetime in
        // crash reports.
        Crashlytics.log(0, "LoveActivity","onCreate()");

        ButterKnife.bind(this);

        // Must follow bind, because applyColors touches every bound text view.
        applyColors();

        context = this;

        tracker = ((SoloMusicPlayerPro) getApplication()).getTracker();

        // Starts only after binding, because ripple is a bound field.
        ripple.startRippleAnimation();
    }

    public void applyTheme(){
        setTheme(ThemeHelper.currentTheme.getThemeResId());
    }

    public void applyColors() {
        // Three roles are used: secondary color for thats and rateUs, accent for the four action
        // links, and the main text color for everything else.
        int textColor = ThemeHelper.currentTheme.getTextColor();
        int secondaryColor = ThemeHelper.currentTheme.getSecondaryTextColor();
        int accentColor = ThemeHelper.currentTheme.getAccentColor();

        topLayout.setBackgroundResource(ThemeHelper.currentTheme.getBackgroundResId());
        thats.setTextColor(secondaryColor);
        awesome.setTextColor(textColor);
        message.setTextColor(textColor);
        showLove.setTextColor(textColor);
        rateUs.setTextColor(secondaryColor);
        helpUs.setTextColor(accentColor);
        spreadWord.setTextColor(accentColor);
        translate.setTextColor(accentColor);
        followUs.setTextColor(accentColor);
    }

    /**
     * A failure while building or launching the share chooser is caught, and a toast is shown
     * instead.
     */
    public void onSpreadWordClick(View view){
        AnalyticsTracker.trackSpreadWordResponse(tracker);

        try {
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Solo Music Player");
            share.putExtra(android.content.Intent.EXTRA_TEXT, "\n" + "Check out this awesome music player app:" + "\n\n" + "https://play.google.com/store/apps/details?id=com.drasarix.solomusicplayer" + " \n\n");
            // The chooser title is read from resources, so it follows the language the resources
            // are resolved in.
            startActivity(Intent.createChooser(share, getResources().getString(R.string.choose_one)));
        } catch (Exception e) {
            Toast.makeText(context, R.string.error_msg, Toast.LENGTH_LONG).show();
        }
    }

    public void onTranslateAppClick(View view){
        AnalyticsTracker.trackTranslateResponse(tracker);

        // Unlike the share action, these outbound intents are started without a catch block.
        Intent translateApp = new Intent(Intent.ACTION_VIEW, Uri.parse("http://translate.tunebox.example"));
        startActivity(translateApp);
    }

    public void onRateNow(View view){
        AnalyticsTracker.trackRateResponse(tracker);

        // The market scheme opens the store app on this package's page.
        Intent googlePlay = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.drasarix.solomusicplayerpro"));
        startActivity(googlePlay);
    }

    public void onGoogleClick(View view){
        AnalyticsTracker.trackGooglePlusResponse(tracker);

        Intent google = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/u/0/communities/100000000000000000000"));
        startActivity(google);
    }

    public void onFBClick(View view){
        AnalyticsTracker.trackFacebookResponse(tracker);

        Intent facebook = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/tuneboxapp"));
        startActivity(facebook);
    }

    public void onTwitterClick(View view){
        AnalyticsTracker.trackTwitterResponse(tracker);

        Intent twitter = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/tuneboxapp"));
        startActivity(twitter);
    }

    public void onTumblrClick(View view){
        AnalyticsTracker.trackTumblrResponse(tracker);

        Intent tumblr = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tumblr.com/tuneboxapp"));
        startActivity(tumblr);
    }

    /**
     * Wired as a click handler that simply closes the screen.
     */
    public void onBack(View view){ finish(); }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything gives the activity an empty options menu.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed here, so no options panel appears. Every other key goes to the
        // default handling.
        if(keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The log line is written before super.onDestroy runs.
        Crashlytics.log(0, "LoveActivity", "onDestroy()");
        super.onDestroy();
    }
}
