// Stands in for com.google.android.gms.analytics.Tracker, which the code calls by its shrunk name s
// (Play services, not served by Maven Central): it keeps and logs each hit it is sent; nothing is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class s {
    /** Every hit sent, oldest first, as n.a() built it ("category", "action", "value"). */
    public final List<Map<String, String>> hits = new CopyOnWriteArrayList<>();
    private final String trackingId;

    s(String trackingId) {
        this.trackingId = trackingId;
    }

    /** enableExceptionReporting */
    public void a(boolean enabled) {
        Log.d("Tracker", trackingId + " exception reporting " + enabled);
    }

    /** enableAutoActivityTracking */
    public void b(boolean enabled) {
        Log.d("Tracker", trackingId + " activity tracking " + enabled);
    }

    /** send */
    public void a(Map<String, String> hit) {
        hits.add(hit);
        Log.d("Tracker", trackingId + " " + hit);
    }
}
