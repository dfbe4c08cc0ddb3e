// Stands in for com.google.android.gms.analytics.GoogleAnalytics (Play services, not served by
// Maven Central): it logs its settings and makes trackers that send nothing.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {
    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public void setDryRun(boolean dryRun) {
        Log.d("GoogleAnalytics", "dry run " + dryRun);
    }

    public void setLocalDispatchPeriod(int seconds) {
        Log.d("GoogleAnalytics", "dispatch period " + seconds + " s");
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
