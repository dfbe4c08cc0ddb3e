/*
 * Runs the app's entry screen, which has two states: a permission prompt and a splash screen.
 * onCreate chooses between them by checking whether the write-storage permission is held. The
 * grant button requests read and write storage, and onRequestPermissionsResult either moves on to
 * the splash path or shows a dialog whose OK button closes the app. proceedAfterPermission starts
 * DataInitializationService. The activity is subscribed to EventBus only between onStart and
 * onStop. When the sticky ready event arrives, the handler opens BrowserActivity and finishes this
 * screen.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.SoloMusicPlayerPro;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.event.DataInitializedEvent;
import com.drasarix.solomusicplayerpro.helper.AnalyticsTracker;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.helper.LanguageHelper;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.service.DataInitializationService;
import com.google.android.gms.analytics.Tracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * First screen of the app. If storage permission is missing it shows the permission layout;
 * otherwise it shows the splash, starts DataInitializationService and waits for a DataInitializedEvent
 * before opening BrowserActivity.
 */
public class LaunchActivity extends AppCompatActivity {
    /**
     * ButterKnife's generated binder writes these fields directly, which is why they are not
     * private. They stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.permission_layout) RelativeLayout permissionLayout;
    @Bind(R.id.separator) View separator;
    @Bind(R.id.deny_text) MyTextView deny_textView;
    @Bind(R.id.allow_text) MyTextView allow_textView;
    @Bind(R.id.app_name) MyTextView appName_textView;
    @Bind(R.id.rationale_text) MyTextView permissionRationale_textView;
    @Bind(R.id.splash_layout) RelativeLayout splashLayout;
    @Bind(R.id.app) MyTextView app_textView;
    @Bind(R.id.loading_text) MyTextView loading_textView;

    /**
     * Fetched from the application in onCreate and passed to AnalyticsTracker when a permission
     * result comes back.
     */
    Tracker tracker;
    boolean firstLaunch = true;
    private Context context;
    /**
     * The field is final and has a constant initializer, so it is a compile-time constant and can
     * serve as the case label in onRequestPermissionsResult. The same value links
     * requestPermissions to that case.
     */
    private final int permissionRequestCode = 124;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**
         * applying the theme to the activity
         */
        ThemeHelper.loadCurrentTheme(this);
        LanguageHelper.loadLanguageCode(this);
        // The theme is set before super.onCreate and setContentView so the layout is inflated
        // under it. applyTheme reads ThemeHelper.currentTheme.
        applyTheme();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_launch);
        // bind must follow setContentView. applyColors must follow bind, because it dereferences
        // every bound field.
        ButterKnife.bind(this);
        applyColors();
        context = this;

        // This cast assumes the application object is a SoloMusicPlayerPro.
        tracker = ((SoloMusicPlayerPro) getApplication()).getTracker();
        /**
         * check if the app was launched as first launch or not
         */
        firstLaunch = GeneralPreferences.getFirstLaunch(this);

        /**
         * check storage permission
         * show appropriate layouts
         */
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            // Only the write permission is checked here. If it is held, the prompt is skipped and
            // the splash path starts at once.
            permissionLayout.setVisibility(View.VISIBLE);
            splashLayout.setVisibility(View.GONE);
        } else {
            proceedAfterPermission();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop. A DataInitializedEvent posted while the activity is
        // stopped stays sticky and is delivered when it registers again.
        EventBus.getDefault().register(this);
    }

    public void applyTheme(){
        setTheme(ThemeHelper.currentTheme.getThemeResId());
    }

    /**
     * Paints both layouts from the current theme: backgrounds come from getBackgroundResId and all
     * text and the separator use getTextColor.
     */
    public void applyColors() {
        permissionLayout.setBackgroundResource(ThemeHelper.currentTheme.getBackgroundResId());
        separator.setBackgroundColor(ThemeHelper.currentTheme.getTextColor());
        deny_textView.setTextColor(ThemeHelper.currentTheme.getTextColor());
        allow_textView.setTextColor(ThemeHelper.currentTheme.getTextColor());
        appName_textView.setTextColor(ThemeHelper.currentTheme.getTextColor());
        permissionRationale_textView.setTextColor(ThemeHelper.currentTheme.getTextColor());
        splashLayout.setBackgroundResource(ThemeHelper.currentTheme.getBackgroundResId());
        app_textView.setTextColor(ThemeHelper.currentTheme.getTextColor());
        loading_textView.setTextColor(ThemeHelper.currentTheme.getTextColor());

    }

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate. Wrapping the base context here makes resources
        // resolve with the preferred language.
        super.attachBaseContext(LanguageHelper.applyPreferredLanguage(base));
    }

    /**
     * Requests read and write storage together under code 124. The answer comes back in
     * onRequestPermissionsResult.
     */
    public void onGrantPermissionClick(View view){
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},permissionRequestCode);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        switch (requestCode) {
            case permissionRequestCode: {
                // Both entries default to DENIED, so a permission absent from the result arrays
                // counts as denied. With empty arrays, both stay DENIED.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
                // Example: permissions [READ, WRITE] with results [DENIED, GRANTED] leave READ
                // mapped to DENIED, so the denial branch runs.
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], results[i]);
                }
                // Both keys were filled in before the loop, so get never returns null here and the
                // Integer unboxes safely.
                if(perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    /**
                     * all permissions granted
                     */
                    AnalyticsTracker.trackPermissionGranted(tracker);
                    proceedAfterPermission();
                } else {
                    /**
                     * show permission denied dialog
                     */
                    AnalyticsTracker.trackPermissionDenied(tracker);
                    showPermissionDeniedDialog();
                }
                break;
            }
            default:
                // Request codes other than 124 are passed to the superclass unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, results);
                break;
        }
    }

    /**
     * Called both from onCreate, when permission is already held, and after a successful request.
     * It swaps the prompt for the splash, starts initialization, then records that the first
     * launch is done.
     */
    public void proceedAfterPermission(){
        permissionLayout.setVisibility(View.GONE);
        splashLayout.setVisibility(View.VISIBLE);

        startInitializationService();

        GeneralPreferences.markFirstLaunchDone(this);
    }

    public void startInitializationService() {
        Intent i = new Intent(this, DataInitializationService.class);
        // This action string is what DataInitializationService receives in the starting intent.
        i.setAction("com.drasarix.solomusicplayerpro.action.INITIALIZE_All");
        startService(i);
    }

    /**
     * A two-step refusal. Choosing the positive button leads to the denial dialog and then to
     * finish. Choosing the negative button only dismisses, leaving the permission layout visible
     * so the user can still grant.
     */
    public void onDisallowPermissionClick(View view){
        new MaterialDialog.Builder(this)
                .content(R.string.reconsider_request)
                .backgroundColorRes(R.color.gray4)
                .positiveText(R.string.i_am_sure)
                .positiveColorRes(R.color.gray2)
                .negativeText(R.string.let_me_think)
                .negativeColor(ThemeHelper.currentTheme.getAccentColor())
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        showPermissionDeniedDialog();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Has only an OK button, and OK finishes the activity, so a refused permission ends the
     * launch.
     */
    public void showPermissionDeniedDialog(){
        new MaterialDialog.Builder(this)
                .content(R.string.permission_denied)
                .backgroundColorRes(R.color.gray4)
                .positiveText(R.string.ok)
                .positiveColor(ThemeHelper.currentTheme.getAccentColor())
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * event fires when data required for the app before an Activity launches
     * is initialized in a service
     * launch the app after the data is initialized
     *
     * @param event the sticky data-ready event, removed once it arrives
     */
    @Subscribe(sticky = true)
    public void onDataInitializedEvent(DataInitializedEvent event){
        // The sticky event is removed first. Otherwise EventBus would deliver it again to any
        // later sticky subscriber, such as a new LaunchActivity.
        EventBus.getDefault().removeStickyEvent(event);
        Intent i = new Intent(this, BrowserActivity.class);
        // CLEAR_TOP removes any activities above an existing BrowserActivity in the task. finish
        // then takes this screen off the back stack.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, matching the registration in onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
