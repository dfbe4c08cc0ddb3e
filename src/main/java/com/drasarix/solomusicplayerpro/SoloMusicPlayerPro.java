/*
 * Application class that sets up process-wide services when the process starts. These are crash
 * reporting, an analytics tracker kept in static fields, the default Realm configuration with its
 * migration, themes, launch counting for the rating prompt and the floating menu dimensions.
 * attachBaseContext wraps the base context in the preferred language before other code uses it.
 */
package com.drasarix.solomusicplayerpro;

import android.app.Application;
import android.content.Context;

import com.drasarix.solomusicplayerpro.helper.LanguageHelper;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.model.SchemaMigration;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

public class SoloMusicPlayerPro extends Application {
    public static GoogleAnalytics analytics;
    public static Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this,new Crashlytics());
        analytics = GoogleAnalytics.getInstance(this);
        // In dry-run mode, analytics hits are built but not sent.
        analytics.setDryRun(true);
        // Queued hits are dispatched every 1800 seconds, that is, every 30 minutes.
        analytics.setLocalDispatchPeriod(1800);
        tracker = analytics.newTracker("UA-XXXXXXXX-X");
        tracker.enableExceptionReporting(true);
        tracker.enableAutoActivityTracking(true);

        // Realm.init must come before setting the default configuration and before any
        // Realm.getDefaultInstance call, such as the one in PlaylistDialogs.
        Realm.init(this);
        // Schema version 5 with SchemaMigration upgrades any existing file on an older schema
        // version.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name("default2")
                .schemaVersion(5L)
                .migration(new SchemaMigration())
                .build());
        ThemeHelper.initThemes();
        ThemeHelper.loadCurrentTheme(this);
        // This call sets AppRater's preferences field, which showRateDialogIfReady and the reset
        // methods need.
        AppRater.onAppLaunched(this);
        FloatingPlayingMenu.loadDimens(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageHelper.applyPreferredLanguage(base));
    }

    public synchronized Tracker getTracker() {
        // Rebuilds the tracker with the same settings used in onCreate if the static field is
        // empty.
        if (tracker == null) {
            analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker("UA-XXXXXXXX-X");
            tracker.enableExceptionReporting(true);
            tracker.enableAutoActivityTracking(true);
        }
        return tracker;
    }
}
