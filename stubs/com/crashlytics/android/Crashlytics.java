// Stands in for com.crashlytics.android.Crashlytics, the crash reporter kit (not served by Maven
// Central): it writes each log line to android.util.Log and keeps the custom keys; it sends nothing.
package com.crashlytics.android;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Crashlytics {
    /** The custom keys set so far, by name. */
    public static final Map<String, Object> keys = new ConcurrentHashMap<>();

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void setString(String key, String value) {
        set(key, value);
    }

    public static void setInt(String key, int value) {
        set(key, value);
    }

    public static void setBool(String key, boolean value) {
        set(key, value);
    }

    private static void set(String key, Object value) {
        keys.put(key, value);
        Log.d("Crashlytics", key + " = " + value);
    }
}
