/*
 * Runs the app's settings screen. It applies the shared currentTheme before inflating, binds its
 * views through ButterKnife, paints them in theme colours, and fills each row's summary from
 * GeneralPreferences and LanguageHelper. Row clicks either open MaterialDialog pickers whose
 * listeners receive this activity, or start other activities. While registered on the default
 * EventBus, between onCreate and onDestroy, it reacts to DataInitializedEvent by reloading
 * playback state, closing the dialog opened by showProgressDialog, and posting a DataUpdateEvent.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.SoloMusicPlayerPro;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.event.DataInitializedEvent;
import com.drasarix.solomusicplayerpro.event.DataUpdateEvent;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.helper.LanguageHelper;
import static com.drasarix.solomusicplayerpro.helper.ThemeHelper.currentTheme;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.crashlytics.android.Crashlytics;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsActivity extends android.support.v7.app.AppCompatActivity {

    int enteredDurationThreshold;
    /**
     * Holds the same eight keys as the case labels in getDefaultScreenName.
     */
    String[] screenNames = {"Ask every time", "Home", "All Songs",
            "Albums", "Artists", "Genres", "Folders", "Playlist"};


    /**
     * Set to this in onCreate and used for the Toast in onDataInitializedEvent; it is null before
     * onCreate runs.
     */
    Context context;
    @Bind(R.id.preference_container) ScrollView container;
    @Bind(R.id.top_shade) ImageView topShade;

    /**
     * Raw list of the three section headers in the annotation's id order, so elements must be cast
     * on use as applyColors does; separatorViews follows the same pattern.
     */
    @Bind({R.id.head_general, R.id.head_customize, R.id.head_help}) List headViews;
    @Bind({R.id.separator1, R.id.separator2, R.id.separator3}) List separatorViews;

    @Bind(R.id.head_general) MyTextView headGeneral;

    @Bind(R.id.duration_threshold_layout) RelativeLayout durationThresholdLayout;
    @Bind(R.id.duration_threshold) MyTextView durationThresholdText;
    @Bind(R.id.duration_threshold_value) MyTextView durationThresholdValueText;

    @Bind(R.id.folder_blacklist_layout) RelativeLayout folderBlacklistLayout;
    @Bind(R.id.folder_blacklist) MyTextView folderBlacklistText;

    @Bind(R.id.head_customize) MyTextView headCustomize;

    @Bind(R.id.default_screen_layout) RelativeLayout defaultScreenLayout;
    @Bind(R.id.default_screen) MyTextView defaultScreenText;
    @Bind(R.id.default_screen_value) MyTextView defaultScreenValueText;

    @Bind(R.id.theme_layout) RelativeLayout themeLayout;
    @Bind(R.id.theme) MyTextView themeText;
    @Bind(R.id.theme_value) MyTextView themeValueText;

    @Bind(R.id.language_layout) RelativeLayout languageLayout;
    @Bind(R.id.language) MyTextView languageText;
    @Bind(R.id.language_value) MyTextView languageValueText;

    @Bind(R.id.art_as_bg_layout) RelativeLayout artAsBGLayout;
    @Bind(R.id.art_as_bg) MyTextView artAsBGText;
    @Bind(R.id.art_as_bg_checkbox) AppCompatCheckBox artAsBGCheckBox;

    @Bind(R.id.art_on_lock_layout) RelativeLayout artOnLockScreenLayout;
    @Bind(R.id.art_on_lock) MyTextView artOnLockScreenText;
    @Bind(R.id.art_on_lock_checkbox) AppCompatCheckBox artOnLockScreenCheckBox;

    @Bind(R.id.head_help) MyTextView headHelp;

    @Bind(R.id.love_it_layout) RelativeLayout loveItLayout;
    @Bind(R.id.love_it) MyTextView loveItText;

    @Bind(R.id.feedback_layout) RelativeLayout feedbackLayout;
    @Bind(R.id.feedback) MyTextView feedbackText;

    @Bind(R.id.about_layout) RelativeLayout aboutLayout;
    @Bind(R.id.about) MyTextView aboutText;

    /**
     * Caches the value last read by updateSummaries and prefills the duration dialog.
     */
    int durationThreshold;
    MaterialDialog progressDialog;
    /**
     * Set by showProgressDialog and cleared only when a DataInitializedEvent dismisses that
     * dialog.
     */
    boolean progressShowing = false;

    private com.google.android.gms.analytics.Tracker analyticsTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the theme is in place when AppCompat creates the window
        // and when the layout is inflated.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Crashlytics.log(0, "SettingsActivity", "onCreate()");
        // Binding must precede applyColors and updateSummaries, because both dereference bound
        // fields and would throw NullPointerException otherwise.
        ButterKnife.bind(this);
        applyColors();
        context = this;
        analyticsTracker = ((SoloMusicPlayerPro)getApplication()).getTracker();
        updateSummaries();
        // Paired with unregister in onDestroy; without it the default bus would keep delivering
        // events to, and holding, this activity after it is gone.
        EventBus.getDefault().register(this);
    }

    public void applyTheme() {
        setTheme(currentTheme.getThemeResId()); // theme must be set before content view
    }

    public void applyColors() {
        // Primary colour goes to headers, separators and row titles; secondary colour goes only to
        // the four *_value texts.
        int primary_text_color = currentTheme.getTextColor();
        int secondary_text_color = currentTheme.getSecondaryTextColor();

        container.setBackgroundResource(currentTheme.getBackgroundResId());
        // The header and separator pairs that follow read both bound lists at indices 0 to 2, so
        // each list needs three views in matching order.
        topShade.setBackgroundColor(currentTheme.getShadeColor());


        ((MyTextView)headViews.get(0)).setTextColor(primary_text_color);
        ((View)separatorViews.get(0)).setBackgroundColor(primary_text_color);

        ((MyTextView)headViews.get(1)).setTextColor(primary_text_color);
        ((View)separatorViews.get(1)).setBackgroundColor(primary_text_color);

        ((MyTextView)headViews.get(2)).setTextColor(primary_text_color);
        ((View)separatorViews.get(2)).setBackgroundColor(primary_text_color);

        durationThresholdText.setTextColor(primary_text_color);
        durationThresholdValueText.setTextColor(secondary_text_color);
        folderBlacklistText.setTextColor(primary_text_color);
        defaultScreenText.setTextColor(primary_text_color);
        defaultScreenValueText.setTextColor(secondary_text_color);
        themeText.setTextColor(primary_text_color);
        themeValueText.setTextColor(secondary_text_color);
        languageText.setTextColor(primary_text_color);
        languageValueText.setTextColor(secondary_text_color);
        artAsBGText.setTextColor(primary_text_color);
        artOnLockScreenText.setTextColor(primary_text_color);
        loveItText.setTextColor(primary_text_color);
        feedbackText.setTextColor(primary_text_color);
        aboutText.setTextColor(primary_text_color);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void updateSummaries() {
        durationThreshold = GeneralPreferences.getDurationThreshold(this);
        // The singular form is used only for exactly 1: a value of 1 shows "1 second", while 0 or
        // 15 show "0 seconds" or "15 seconds".
        if(durationThreshold == 1)
            durationThresholdValueText.setText(durationThreshold + " second");
        else
            durationThresholdValueText.setText(durationThreshold + " seconds");

        defaultScreenValueText.setText(getDefaultScreenName());
        themeValueText.setText(getThemeName());
        // Shows whatever getPreferredLanguage returns, with no mapping through resources as the
        // theme and screen summaries get.
        languageValueText.setText(LanguageHelper.getPreferredLanguage(this));

        // setChecked runs before the bind call that follows, so on the first call restoring the
        // stored value fires no change listener; on a repeat call, the previously attached
        // listener is still in place when setChecked runs.
        artAsBGCheckBox.setChecked(GeneralPreferences.getAlbumArtAsPlayerBackground(this));
        bindArtAsBGListener();

        artOnLockScreenCheckBox.setChecked(GeneralPreferences.getAlbumArtOnLockscreen(this));
        bindArtOnLockListener();

    }

    private String getDefaultScreenName() {
        // The stored value is an English key that the switch turns into a localized string, for
        // example "Albums" to R.string.albums. An unknown key shows the same text as "Ask every
        // time". A null key would throw NullPointerException at the string switch.
        String defaultScreen = GeneralPreferences.getDefaultLaunchScreen(this);

        String screenName;

        switch(defaultScreen) {
            case "Ask every time":
                screenName = getResources().getString(R.string.ask_everytime);
                break;
            case "Home":
                 screenName= getResources().getString(R.string.home);
                break;
            case "All Songs":
                screenName = getResources().getString(R.string.all_songs);
                break;
            case "Albums":
                screenName = getResources().getString(R.string.albums);
                break;
            case "Artists":
                screenName = getResources().getString(R.string.artists);
                break;
            case "Genres":
                screenName = getResources().getString(R.string.genres);
                break;
            case "Folders":
                screenName = getResources().getString(R.string.folders);
                break;
            case "Playlist":
                screenName = getResources().getString(R.string.playlist);
                break;
            default:
                screenName = getResources().getString(R.string.ask_everytime);
        }
        return screenName;
    }

    private String getThemeName() {
        // Keys Brown, Blue and Red map to positions 0, 1 and 2 of R.array.themes, and any other
        // key shows entry 0. The array must hold at least three entries, and its order must match
        // themeKeys in onThemesClick.
        String themeKey = GeneralPreferences.getPreferredTheme(this);

        String[] themes = getResources().getStringArray(R.array.themes);

        String themeName;

        switch(themeKey) {
            case "Brown":
                themeName = themes[0];
                break;
            case "Blue":
                themeName = themes[1];
                break;
            case "Red":
                themeName = themes[2];
                break;
            default:
                themeName = themes[0];
        }

        return themeName;
    }

    /**
     * The dialog prefills the current threshold, for example 30 as "30", and accepts digits only.
     * inputRange(1, 2) limits the text to one or two characters, so entries run from 0 to 99.
     * alwaysCallInputCallback makes DurationInputWatcher run on each edit, and
     * DurationConfirmListener handles the positive button.
     */
    public void onDurationThresholdClick(View v) {
        new MaterialDialog.Builder(this)
                .title(R.string.duration_threshold)
                .titleColor(currentTheme.getAccentColor())
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .inputRange(1, 2)
                .input("in seconds", String.valueOf(durationThreshold), new DurationInputWatcher(this))
                .alwaysCallInputCallback()
                .widgetColor(currentTheme.getAccentColor())
                .positiveColor(currentTheme.getAccentColor())
                .onPositive(new DurationConfirmListener(this))
                .show();
    }

    public void showProgressDialog() {
        // autoDismiss(false) and cancelable(false) keep the dialog up until onDataInitializedEvent
        // dismisses it; neither back nor an outside tap closes it.
        progressDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_indeterminate_progress, false)
                .autoDismiss(false)
                .cancelable(false)
                .build();
        progressDialog.show();
        progressShowing = true;
    }

    /**
     * Runs on the main thread because it touches a dialog and shows a Toast. Playback state is
     * reloaded for every DataInitializedEvent, even when no progress dialog was opened here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataInitializedEvent(DataInitializedEvent event) {

        PlaybackQueue.loadPlaybackState();

        // progressShowing is false until showProgressDialog runs, and resetting it keeps the flag
        // in step with the dialog for the next event.
        if(progressShowing && progressDialog != null) {
            progressDialog.dismiss();
            progressShowing = false;
        }
        // The Toast appears for every DataInitializedEvent received, whether or not this screen
        // started the reload.
        Toast.makeText(context, R.string.library_updated, Toast.LENGTH_SHORT).show();
        // Rebroadcasts the change on the default bus for other subscribers, after the playback
        // state has already been reloaded above.
        EventBus.getDefault().post(
                new DataUpdateEvent(17));
    }

    public void onFolderBlacklistClick(View v) {
        Intent intent = new Intent(this, BlacklistActivity.class);
        startActivity(intent);
    }


    public void onDefaultLaunchScreenClick(View v) {
        // Items come from R.array.screens; DefaultScreenChoiceListener receives this activity to
        // act on the picked item.
        String[] screenList = getResources().getStringArray(R.array.screens);

        new MaterialDialog.Builder(this)
                .title(R.string.default_launch_screen)
                .titleColor(currentTheme.getAccentColor())
                .items(screenList)
                .itemsCallback(new DefaultScreenChoiceListener(this))
                .show();
    }

    public void onThemesClick(View v) {
        // Stored preference keys, listed in the same order as R.array.themes, so a picked index i
        // pairs display name themeList[i] with key themeKeys[i]; getThemeName relies on that same
        // order.
        String[] themeKeys = new String[] {"Brown", "Blue", "Red"};

        String[] themeList = getResources().getStringArray(R.array.themes);
        new MaterialDialog.Builder(this)
                .title(R.string.theme)
                .titleColor(currentTheme.getAccentColor())
                .items(themeList)
                .itemsCallback(new ThemeChoiceListener(this, themeKeys))
                .show();
    }

    public void onLanguageClick(View v) {
        // Items come from LanguageHelper.languageNames directly rather than from a resource array.
        new MaterialDialog.Builder(this)
                .title(R.string.language)
                .titleColor(currentTheme.getAccentColor())
                .items(LanguageHelper.languageNames)
                .itemsCallback(new LanguageChoiceListener(this))
                .show();
    }


    public void bindArtAsBGListener() {
        // Each call attaches a new listener object, replacing the one set by any earlier call to
        // updateSummaries.
        artAsBGCheckBox.setOnCheckedChangeListener(new ArtAsBackgroundCheckedListener(this));
    }

    public void bindArtOnLockListener() {
        artOnLockScreenCheckBox.setOnCheckedChangeListener(new ArtOnLockScreenCheckedListener(this));
    }

    public void onLoveItClick(View v) {
        Intent intent = new Intent(this, LoveActivity.class);
        startActivity(intent);
    }

    public void onFeedbackClick(View v) {
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
    }

    public void onAboutClick(View v) {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }


    public void onBack(View v) {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the hardware menu key here; every other key falls through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        Crashlytics.log(0, "SettingsActivity", "onDestroy()");
        // Unregisters before super.onDestroy, so no event reaches the activity while its views and
        // dialog are being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
