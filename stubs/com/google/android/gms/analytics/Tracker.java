// Stands in for com.google.android.gms.analytics.Tracker
// (Play services, not served by Maven Central): it keeps and logs each hit it is sent; nothing is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tracker {
    /** Every hit sent, oldest first, as HitBuilders.EventBuilder.build() made it ("category", "action", "value"). */
    public final List<Map<String, String>> hits = new CopyOnWriteArrayList<>();
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enabled) {
        Log.d("Tracker", trackingId + " exception reporting " + enabled);
    }

    public void enableAutoActivityTracking(boolean enabled) {
        Log.d("Tracker", trackingId + " activity tracking " + enabled);
    }

    public void send(Map<String, String> hit) {
        hits.add(hit);
        Log.d("Tracker", trackingId + " " + hit);
    }
}
