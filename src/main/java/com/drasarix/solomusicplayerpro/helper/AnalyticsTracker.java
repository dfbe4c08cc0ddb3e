/*
 * Reports user actions as analytics events through the Tracker passed in, grouped under six
 * categories: permission outcomes, song play and share, equalizer, timer, responses to a prompt,
 * and contribution choices. The class keeps no state, so the methods can be called in any order
 * from any code holding a Tracker. Each call builds its event and hands it to Tracker.send at
 * once.
 */
package com.drasarix.solomusicplayerpro.helper;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Every method sends one event built from two fixed strings and the value 1L. The strings are
 * literals, so renaming one makes later events differ from those already recorded. A null tracker
 * throws NullPointerException.
 */
public class AnalyticsTracker {
    /**
     * The three permission methods share the category "Permission" and differ only by action, so
     * their counts sit together under that one category.
     */
    public static void trackPermissionGranted(Tracker tracker) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Permission").setAction("Granted").setValue(1L)
                .build());
    }

    public static void trackPermissionNotGranted(Tracker tracker) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Permission").setAction("Not Granted").setValue(1L)
                .build());
    }

    public static void trackPermissionDenied(Tracker tracker) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Permission").setAction("Denied").setValue(1L)
                .build());
    }

    /**
     * trackSongPlay and trackSongShare share the category "Song". The equalizer and the timer each
     * get a category of their own, with a single action.
     */
    public static void trackSongPlay(Tracker tracker) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Song").setAction("Play").setValue(1L)
                .build());
    }

    public static void trackEqualizerOpen(Tracker tracker) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Equalizer").setAction("Open").setValue(1L)
                .build());
    }

    public static void trackSongShare(Tracker tracker) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Song").setAction("Share").setValue(1L)
                .build());
    }

    public static void trackTimerActivated(Tracker tracker) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Timer").setAction("Activated").setValue(1L)
                .build());
    }

    /**
     * Seven methods from here on share the category "Response" and differ only by action. Some
     * actions name outside services, and the action for trackGooglePlusResponse keeps the plus
     * sign in "Google+".
     */
    public static void trackFeedback(Tracker tracker) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Response").setAction("Feedback").setValue(1L)
                .build());
    }

    public static void trackRateResponse(Tracker tracker) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Response").setAction("Rate").setValue(1L)
                .build());
    }

    public static void trackLaterResponse(Tracker tracker) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Response").setAction("Later").setValue(1L)
                .build());
    }

    public static void trackGooglePlusResponse(Tracker tracker) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Response").setAction("Google+").setValue(1L)
                .build());
    }

    public static void trackFacebookResponse(Tracker tracker) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Response").setAction("Facebook").setValue(1L)
                .build());
    }

    public static void trackTwitterResponse(Tracker tracker) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Response").setAction("Twitter").setValue(1L)
                .build());
    }

    public static void trackTumblrResponse(Tracker tracker) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Response").setAction("Tumblr").setValue(1L)
                .build());
    }

    /**
     * Despite the Response suffix in the method name, this method and trackTranslateResponse send
     * the category "Contribution", not "Response", so they are counted apart from the prompt
     * responses above.
     */
    public static void trackSpreadWordResponse(Tracker tracker) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Contribution").setAction("Spread Word").setValue(1L)
                .build());
    }

    public static void trackTranslateResponse(Tracker tracker) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Contribution").setAction("Translate").setValue(1L)
                .build());
    }
}
