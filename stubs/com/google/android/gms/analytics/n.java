// Stands in for com.google.android.gms.analytics.HitBuilders.EventBuilder, which the code calls by
// its shrunk name n (Play services, not served by Maven Central): it builds the event's fields.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class n {
    private final Map<String, String> hit = new LinkedHashMap<>();

    /** setCategory */
    public n a(String category) {
        hit.put("category", category);
        return this;
    }

    /** setAction */
    public n b(String action) {
        hit.put("action", action);
        return this;
    }

    /** setValue */
    public n a(long value) {
        hit.put("value", Long.toString(value));
        return this;
    }

    /** build */
    public Map<String, String> a() {
        return new LinkedHashMap<>(hit);
    }
}
