/*
 * Asks the user to rate the app and offers three answers, each logged to analytics before it
 * updates the rating-prompt state in AppRater. Rate now opens the app's store listing, feedback
 * opens FeedbackActivity, and later closes the screen. Only later finishes this activity.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.AppRater;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.SoloMusicPlayerPro;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.helper.AnalyticsTracker;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.crashlytics.android.Crashlytics;

public class RateMyAppActivity extends android.support.v7.app.AppCompatActivity {

    private com.google.android.gms.analytics.Tracker tracker;
    @Bind(R.id.rate_us_text)
    MyTextView mRateUsText;
    @Bind(R.id.rate_now)
    MyTextView mRateNowText;
    @Bind(R.id.give_feedback)
    MyTextView mGiveFeedbackText;
    @Bind(R.id.later)
    MyTextView mLaterText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crashlytics.log(0, "RateMyAppActivity", "onCreate()");
        setContentView(R.layout.activity_rate_my_app);
        ButterKnife.bind(this);
        // The tracker comes from the application object and is shared by the three answer
        // handlers.
        tracker = ((SoloMusicPlayerPro) getApplication()).getTracker();
        applyColors();
    }

    public void applyColors() {
        mRateNowText.setTextColor(ThemeHelper.currentTheme.getAccentColor());
    }

    /**
     * Opens the app's store listing through a market: URI, and this activity stays open behind it.
     */
    public void onRateNow(View v) {
        AnalyticsTracker.trackRateResponse(tracker);
        AppRater.extendRatingPrompt();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.drasarix.solomusicplayerpro"));
        startActivity(intent);
    }

    /**
     * Resets the prompt counter and moves to the feedback screen without finishing this one.
     */
    public void onGiveFeedback(View v) {
        AnalyticsTracker.trackFeedback(tracker);
        AppRater.resetPromptCounter();
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
    }

    public void onLater(View v) {
        AnalyticsTracker.trackLaterResponse(tracker);
        AppRater.dismissRatingPrompt();
        finish();
    }

    /**
     * Nothing is inflated, so the options menu stays empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // don't pull up options menu on key press
        if (keyCode == KeyEvent.KEYCODE_MENU)
            return true;
        return super.onKeyDown(keyCode, event);
    }
}
