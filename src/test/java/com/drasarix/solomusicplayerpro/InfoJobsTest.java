/*
 * Drives the app through a test host under Robolectric to check the rate prompt, the feedback
 * e-mail, the "Love it" links, the about screens and the analytics events. Each test starts its
 * own Host, taps views by their names and reads back the intents the app sent outside, the
 * tracker's recorded hits and the APP_RATER preferences. The rate-prompt tests depend on AppRater
 * counting launches and measuring days from the stored LAST_PROMPT time, so they move that stamp
 * back rather than the clock forward.
 */
package com.drasarix.solomusicplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drasarix.solomusicplayerpro.activity.AboutActivity;
import com.drasarix.solomusicplayerpro.activity.CreditsActivity;
import com.drasarix.solomusicplayerpro.activity.FeedbackActivity;
import com.drasarix.solomusicplayerpro.activity.LaunchActivity;
import com.drasarix.solomusicplayerpro.activity.PlayerActivity;
import com.drasarix.solomusicplayerpro.activity.RateMyAppActivity;
import com.drasarix.solomusicplayerpro.activity.TermsOfUseActivity;
import com.drasarix.solomusicplayerpro.customviews.FontCache;
import com.google.android.gms.analytics.Tracker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.Host;

/** Jobs 55-59: the rate prompt, feedback, "Love it", about and the analytics events. */
@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest {
    /**
     * One day in milliseconds, used both to shift LAST_PROMPT and to check EXTRA_DAYS, which the
     * assertions show is kept in milliseconds too.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private Host host;

    @After
    public void tearDown() {
        // Closes the host that each test started, so the next test begins with a new one.
        host.close();
    }

    /**
     * Turns each recorded hit into a "category/action" string in the tracker's own order, so tests
     * can compare whole sequences; a hit with category Response and action Rate becomes
     * "Response/Rate".
     */
    private List<String> hits() {
        List<String> events = new ArrayList<>();
        Tracker tracker = ((SoloMusicPlayerPro) host.app).getTracker();
        for (Map<String, String> hit : tracker.hits) {
            events.add(hit.get("category") + "/" + hit.get("action"));
        }
        return events;
    }

    private String outside() {
        // Removes and returns the oldest outgoing intent, so successive calls walk the intents in
        // the order the taps sent them; the result joins the action and the data URI with one
        // space.
        Intent intent = host.outside.remove(0);
        return intent.getAction() + " " + intent.getData();
    }

    private SharedPreferences rater() {
        // The preference file where AppRater keeps its launch count, day stamp, extra launches,
        // extra days and ready flag; mode 0 is the private mode.
        return host.app.getSharedPreferences("APP_RATER", 0);
    }

    /**
     * Recursively scrolls each ScrollView in the tree to the height of its content so views below
     * the fold can be tapped; a ScrollView's children are not searched further, and leaf views are
     * left alone.
     */
    private void scrollDown(View view) {
        if (view instanceof android.widget.ScrollView) {
            view.scrollTo(0, ((ViewGroup) view).getChildAt(0).getHeight());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollDown(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Opens All Songs and plays its first song. */
    private void playFirstSong() {
        host.tap("All Songs");
        // Row 0 of the list is its header, so row 1 is the first song.
        host.pickRow("list", 1);
        assertTrue(host.top() instanceof PlayerActivity);
    }

    /** The clock the counter reads is the real one: the days pass by moving its start back. */
    private void daysPass(double days) {
        // With no stamp stored yet the start counts as 0, and the shift makes it negative.
        long start = rater().getLong("LAST_PROMPT", 0);
        // The shift adds to earlier ones because the current stamp is read first; 4.99 days moves
        // it back 431,136,000 ms, and the cast drops any part of a millisecond.
        rater().edit().putLong("LAST_PROMPT", start - (long) (days * DAY)).commit();
    }

    /** Counts launches and days until the prompt is ready, then plays a song so that the player shows it. */
    private void showRatePrompt() {
        host = Host.start(true);
        // the Application counted the first launch; nine more make ten, but no days have passed
        for (int i = 0; i < 9; i++) {
            AppRater.onAppLaunched(host.app);
        }
        // Ten launches alone do not make the prompt ready; the three days are also required.
        assertFalse(rater().getBoolean("READY_TO_LAUNCH", false));
        daysPass(3);
        AppRater.onAppLaunched(host.app);
        // The tenth counted launch comes after the three days, so both rules hold at once.
        assertTrue(rater().getBoolean("READY_TO_LAUNCH", false));
        playFirstSong();
        // the player asks only when it comes back while music plays
        host.waitSeconds(1);
        host.tap("Equalizer");
        host.back();
        // Leaving the equalizer resumes the player while the song plays, and that return brings up
        // the rate screen.
        assertTrue(host.top() instanceof RateMyAppActivity);
    }

    @Test
    public void job55_theRatePromptAfterTenLaunchesAndThreeDays_rateNow() {
        showRatePrompt();
        host.tap("rate_now");
        // Rate now opens the app's store page through a view intent.
        assertEquals("android.intent.action.VIEW market://details?id=com.drasarix.solomusicplayerpro", outside());
        // The launch count restarts at 0, and the next prompt now also needs 50 extra launches and
        // 45 extra days.
        assertEquals(0, rater().getInt("LAUNCHES", -1));
        assertEquals(50, rater().getInt("EXTRA_LAUNCHES", 0));
        assertEquals(45 * DAY, rater().getLong("EXTRA_DAYS", 0));
        assertFalse(rater().getBoolean("READY_TO_LAUNCH", false));
        assertTrue(hits().contains("Response/Rate"));
    }

    @Test
    public void theRatePromptFeedbackAndLaterPutItOffADayAndTwoLaunchesEach() {
        showRatePrompt();
        host.tap("give_feedback");
        assertTrue(host.top() instanceof FeedbackActivity);
        // Feedback puts the prompt off by 2 launches and one day before the feedback screen opens.
        assertEquals(2, rater().getInt("EXTRA_LAUNCHES", 0));
        assertEquals(DAY, rater().getLong("EXTRA_DAYS", 0));
        host.back();
        assertTrue(host.top() instanceof RateMyAppActivity);
        host.tap("later");
        assertTrue(host.top() instanceof PlayerActivity);
        // Later adds the same amounts again, so the totals reach 4 launches and 2 days.
        assertEquals(4, rater().getInt("EXTRA_LAUNCHES", 0));
        assertEquals(2 * DAY, rater().getLong("EXTRA_DAYS", 0));
        assertEquals(0, rater().getInt("LAUNCHES", -1));
        assertTrue(hits().containsAll(java.util.Arrays.asList("Response/Feedback", "Response/Later")));
        // now 10 + 4 launches and 3 + 2 days are needed
        for (int i = 0; i < 13; i++) {
            AppRater.onAppLaunched(host.app);
        }
        // The 13 launches plus the one on the next line make 14, so the launch rule is met; at
        // 4.99 days the 5-day rule is not, and the flag stays off.
        daysPass(4.99);
        AppRater.onAppLaunched(host.app);
        assertFalse(rater().getBoolean("READY_TO_LAUNCH", false));
        // The cumulative shift reaches 5.01 days, so the next launch passes both rules.
        daysPass(0.02);
        AppRater.onAppLaunched(host.app);
        assertTrue(rater().getBoolean("READY_TO_LAUNCH", false));
    }

    @Test
    public void job56_feedbackChecksNameAndMessageThenWritesTheEmail() {
        host = Host.start(true);
        host.tap("Settings");
        host.tap("feedback_layout");
        assertTrue(host.top() instanceof FeedbackActivity);
        // The name field uses the Lato-Light typeface that FontCache loads.
        assertEquals(FontCache.loadTypeface(host.app, "Lato-Light.ttf"), ((TextView) host.find("name")).getTypeface());
        // Submitting with an empty name shows a toast and also sets an error on the name field
        // itself.
        host.tap("submit_button");
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter your name", ((EditText) host.find("name")).getError().toString());
        ((EditText) host.find("name")).setText("Ann");
        host.tap("submit_button");
        // Once a name is filled in, the message is checked next.
        assertEquals("Please enter a message", ShadowToast.getTextOfLatestToast());
        ((EditText) host.find("message")).setText("Hello");
        // the phone's e-mail app writes it
        host.tap("submit_button");
        // The mail is handed to an outside app as a SENDTO intent rather than sent by the app.
        Intent email = host.outside.remove(0);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("support@company.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Feedback - "));
        // The body is the message, a blank line, a "--" line and then the name.
        assertEquals("Hello\n\n--\nAnn", email.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(hits().contains("Response/Feedback"));
        // with no e-mail app nothing is sent
        shadowOf(host.app.getPackageManager()).removeResolveInfosForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), Host.MAIL_APP);
        host.tap("submit_button");
        assertTrue(host.outside.isEmpty());
    }

    @Test
    public void job57_loveItOpensShareTranslateRateAndTheSocialPages() {
        host = Host.start(true);
        host.tap("Settings");
        host.tap("love_it_layout");
        for (String view : new String[]{"spread_word", "translate", "rate_us"}) {
            // Each tap sends one outgoing intent, read back below in the same order.
            host.tap(view);
        }
        // the social links are further down
        scrollDown(host.top().getWindow().getDecorView());
        for (String view : new String[]{"Community", "Page", "News", "Blog"}) {
            host.tap(view);
        }
        // The share action is wrapped in a chooser intent, and the SEND intent it carries is read
        // from EXTRA_INTENT.
        Intent chooser = host.outside.remove(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text carries the store web link for the app.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
        assertEquals("android.intent.action.VIEW http://translate.tunebox.example", outside());
        assertEquals("android.intent.action.VIEW market://details?id=com.drasarix.solomusicplayerpro", outside());
        assertTrue(outside().startsWith("android.intent.action.VIEW https://plus.google.com/"));
        assertTrue(outside().startsWith("android.intent.action.VIEW https://www.facebook.com/"));
        assertTrue(outside().startsWith("android.intent.action.VIEW https://twitter.com/"));
        assertTrue(outside().startsWith("android.intent.action.VIEW https://www.tumblr.com/"));
        // The rate link in this screen logs the same Response/Rate event as the rate prompt, and
        // each of the four social pages logs its own response.
        assertEquals(java.util.Arrays.asList("Contribution/Spread Word", "Contribution/Translate", "Response/Rate",
                "Response/Google+", "Response/Facebook", "Response/Twitter", "Response/Tumblr"), hits());
    }

    @Test
    public void job58_aboutChangelogCreditsAndTheNineLibraryPages() {
        host = Host.start(true);
        host.tap("Settings");
        host.tap("about_layout");
        assertTrue(host.top() instanceof AboutActivity);
        // The changelog opens in a dialog, and OK dismisses it.
        host.tap("changelog");
        assertTrue(host.describe().contains("Version 2.0"));
        host.tap("OK");
        assertNull(host.dialog());
        host.tap("credits");
        assertTrue(host.top() instanceof CreditsActivity);
        // Back returns to the about screen so the terms link can be tapped.
        host.back();
        host.tap("tou");
        assertTrue(host.top() instanceof TermsOfUseActivity);
        String[] pages = {"JakeWharton/butterknife", "greenrobot/EventBus", "realm/realm-java", "bumptech/glide",
                "bauerca/drag-sort-listview", "code-troopers/android-betterpickers", "afollestad/material-dialogs",
                "daimajia/AndroidViewAnimations", "nhaarman/ListViewAnimations"};
        for (int i = 0; i < pages.length; i++) {
            // The views are named lib1_name to lib9_name, so index 0 taps lib1_name; each one
            // opens its library's repository page in list order.
            host.tap("lib" + (i + 1) + "_name");
            assertEquals("android.intent.action.VIEW https://github.com/" + pages[i], outside());
        }
    }

    /** Answers the storage permission request the launch screen made. */
    private void answer(boolean allow) {
        // Tapping allow makes the launch screen request storage access, which is then answered
        // here in place of the system dialog.
        host.tap("allow_text");
        LaunchActivity launch = (LaunchActivity) host.top();
        String[] permissions = shadowOf(launch).getLastRequestedPermission().requestedPermissions;
        if (allow) {
            // Permissions are granted on the app only when allowing, so later permission checks
            // agree with the reported result.
            shadowOf(host.app).grantPermissions(permissions);
        }
        int[] results = new int[permissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The request code is read back from the last request so the activity sees it as an answer
        // to its own request.
        launch.onRequestPermissionsResult(shadowOf(launch).getLastRequestedPermission().requestCode, permissions, results);
        // Runs the work the answer queued, such as the scan and the move to the browser.
        host.pump();
    }

    @Test
    public void job59_eachEventReachesTheTrackerAndTheCrashReporter() {
        // Starting with false shows the launch screen, which asks for storage access first.
        host = Host.start(false);
        answer(true);
        playFirstSong();
        host.tap("Equalizer");
        host.back();
        host.tap("Share");
        host.tap("ic_overflow");
        host.popup(R.id.sleep);
        host.tap("5");
        host.tap("done_button");
        // Each step logs one hit in order: the permission answer, the song played, the equalizer
        // opened, the share and the sleep timer set.
        assertEquals(java.util.Arrays.asList("Permission/Granted", "Song/Play", "Equalizer/Open", "Song/Share",
                "Timer/Activated"), hits());
        // The crash reporter's key holds the seven songs the scan found.
        assertEquals(7, com.crashlytics.android.Crashlytics.keys.get("Total_Songs"));
        assertTrue(com.crashlytics.android.Crashlytics.keys.containsKey("Time_Taken_to_Initialize"));
        List<String> created = new ArrayList<>();
        // Collects the tag of each log line whose message is "onCreate()", so each activity
        // appears by the tag it logs under.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals("onCreate()")) {
                created.add(item.tag);
            }
        }
        assertTrue(created.toString(), created.containsAll(java.util.Arrays.asList("BrowserActivity", "PlayerActivity", "EqualizerActivity")));
    }

    @Test
    public void aRefusedPermissionIsTrackedAsDenied() {
        host = Host.start(false);
        answer(false);
        // A refusal logs one Permission/Denied hit and nothing else.
        assertEquals(java.util.Arrays.asList("Permission/Denied"), hits());
    }
}
