package com.drasarix.solomusicplayerpro.helper;

import com.google.android.gms.analytics.n;
import com.google.android.gms.analytics.s;

/**
 * Every method sends one n built from two fixed strings and the value 1L. The strings are
 * literals, so renaming one makes later events differ from those already recorded. A null tracker
 * throws NullPointerException.
 */
public class AnalyticsTracker {
    public static void trackPermissionGranted(s tracker) {
        tracker.a(new n().a("Permission").b("Granted").a(1L)
                .a());
    }

    public static void trackPermissionNotGranted(s tracker) {
        tracker.a(new n().a("Permission").b("Not Granted").a(1L)
                .a());
    }

    public static void trackPermissionDenied(s tracker) {
        tracker.a(new n().a("Permission").b("Denied").a(1L)
                .a());
    }

    public static void trackSongPlay(s tracker) {
        tracker.a(new n().a("Song").b("Play").a(1L)
                .a());
    }

    public static void trackEqualizerOpen(s tracker) {
        tracker.a(new n().a("Equalizer").b("Open").a(1L)
                .a());
    }

    public static void trackSongShare(s tracker) {
        tracker.a(new n().a("Song").b("Share").a(1L)
                .a());
    }

    public static void trackTimerActivated(s tracker) {
        tracker.a(new n().a("Timer").b("Activated").a(1L)
                .a());
    }

    public static void trackFeedback(s tracker) {
        tracker.a(new n().a("Response").b("Feedback").a(1L)
                .a());
    }

    public static void trackRateResponse(s tracker) {
        tracker.a(new n().a("Response").b("Rate").a(1L)
                .a());
    }

    public static void trackLaterResponse(s tracker) {
        tracker.a(new n().a("Response").b("Later").a(1L)
                .a());
    }

    public static void trackGooglePlusResponse(s tracker) {
        tracker.a(new n().a("Response").b("Google+").a(1L)
                .a());
    }

    public static void trackFacebookResponse(s tracker) {
        tracker.a(new n().a("Response").b("Facebook").a(1L)
                .a());
    }

    public static void trackTwitterResponse(s tracker) {
        tracker.a(new n().a("Response").b("Twitter").a(1L)
                .a());
    }

    public static void trackTumblrResponse(s tracker) {
        tracker.a(new n().a("Response").b("Tumblr").a(1L)
                .a());
    }

    /**
     * This uses the group "Contribution", not "Response", even though the method name says
     * Response.
     */
    public static void trackSpreadWordResponse(s tracker) {
        tracker.a(new n().a("Contribution").b("Spread Word").a(1L)
                .a());
    }

    public static void trackTranslateResponse(s tracker) {
        tracker.a(new n().a("Contribution").b("Translate").a(1L)
                .a());
    }
}
