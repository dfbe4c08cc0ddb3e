/*
 * Drives the app through Host under Robolectric to check the now-playing queue list, the sleep
 * timer, car mode and what becomes of the playback service when the browser is left. Each test
 * gets a fresh Host in setUp, which tearDown closes. Most tests begin with
 * PlaybackJobsTest.playFromAllSongs at row 1, which leaves a seven-song queue with Aurora first.
 * Assertions read both the screen, by view id names, and the static state of PlaybackQueue and
 * PlaybackService, with Realm for stored queues and playlists, so a change on either side shows
 * up.
 */
package com.drasarix.solomusicplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drasarix.solomusicplayerpro.activity.BrowserActivity;
import com.drasarix.solomusicplayerpro.activity.CarModeActivity;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.model.PlaylistData;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.receiver.SleepTimerBroadcastReceiver;
import com.drasarix.solomusicplayerpro.service.PlaybackService;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import host.Host;
import io.realm.Realm;

/** Jobs 29, 31, 32 and 35: the now-playing queue, the sleep timer, car mode, leaving the browser. */
@RunWith(RobolectricTestRunner.class)
public class QueueTimerJobsTest {
    /**
     * Rebuilt before every test and closed after it, so no screen or dialog carries over from one
     * test to the next.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start(true);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Reads the text of the view found by this id name; the cast fails when that view is not a
     * TextView.
     */
    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /**
     * Opens the overflow menu of the screen on top and picks the item with this id, so the item
     * must belong to that screen's menu.
     */
    private void overflow(String id) {
        host.tap("ic_overflow");
        host.popup(host.id(id));
    }

    /**
     * Reads the playing song from the static queue rather than from a view, so it can be checked
     * whatever screen is on top.
     */
    private String current() {
        return PlaybackQueue.getCurrentSong().getTitle();
    }

    /**
     * Only the latest toast is read, so each check must follow the action that shows it, before
     * any other toast.
     */
    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theQueueListPlaysMovesRemovesSavesAndClears() throws Exception {
        PlaybackJobsTest.playFromAllSongs(host, 1);
        host.tap("Queue");
        DragSortListView list = (DragSortListView) host.find("now_playing_drag_list");
        assertTrue(list.isShown());
        assertEquals(7, list.getAdapter().getCount());

        // Picking row 2 plays Evening Tide and shows the player, which is why the Queue tab is
        // tapped again before the drag.
        host.pickRow("now_playing_drag_list", 2);
        assertEquals("Evening Tide", current());
        assertEquals("Evening Tide", text("songName"));
        host.tap("Queue");

        // a drag moves the row
        host.drag("now_playing_drag_list", 2, 0);
        // Dragging row 2 to row 0 moves the playing song to the top, so the position follows it to
        // 0 while the song stays the same.
        assertEquals(0, PlaybackQueue.getPosition());
        assertEquals("Evening Tide", current());
        // The stored queue under key 1 is reordered too: the song at index 1 in memory is also at
        // index 1 in Realm.
        assertEquals(1, Realm.getDefaultInstance().where(com.drasarix.solomusicplayerpro.model.QueueData.class)
                .equalTo("key", 1).findFirst().getSongsInQueue().indexOf(PlaybackQueue.queue.get(1)));
        // Row 6 is not the playing song, so the size drops to 6 and playback is untouched.
        host.swipe("now_playing_drag_list", 6);
        assertEquals(6, PlaybackQueue.getQueueSize());
        assertEquals("Evening Tide", current());
        // removing the playing song plays the one after it
        host.swipe("now_playing_drag_list", 0);
        assertEquals("Aurora", current());
        assertTrue(PlaybackService.isActive());
        assertEquals(5, list.getAdapter().getCount());

        // The five songs left are saved as a new playlist through the name input dialog.
        overflow("save_queue");
        host.tap("create_new");
        ((EditText) host.find("input")).setText("Road songs");
        host.tap("buttonDefaultPositive");
        PlaylistData saved = Realm.getDefaultInstance().where(PlaylistData.class).equalTo("playlistName", "Road songs").findFirst();
        assertEquals(5, saved.getNumberOfSongs());

        // Clearing empties the queue, stops the service and falls back to the browser.
        overflow("clear_queue");
        assertFalse(PlaybackQueue.hasSongs());
        assertFalse(PlaybackService.isRunning());
        assertTrue(host.top() instanceof BrowserActivity);
    }

    @Test
    public void removingTheCurrentLastSongAndTheOnlySong() throws Exception {
        PlaybackJobsTest.playFromAllSongs(host, 1);
        // From the first song, prev wraps round to the last one, Polar Night, at row 6.
        host.tap("prev");
        assertEquals("Polar Night", current());
        host.tap("Queue");
        DragSortListView list = (DragSortListView) host.find("now_playing_drag_list");
        // the playing song is the last: the one before it plays
        host.swipe("now_playing_drag_list", 6);
        // Paper Boats was the song before Polar Night and is now the last row.
        assertEquals("Paper Boats", current());
        assertTrue(PlaybackService.isActive());
        // Five swipes at row 0 take the five songs ahead of Paper Boats; as it sits last, row 0
        // never reaches it until it is the only song.
        for (int left = 6; left > 1; left--) {
            host.swipe("now_playing_drag_list", 0);
        }
        assertEquals("Paper Boats", current());
        // the last song left: playback stops and the player closes
        host.swipe("now_playing_drag_list", 0);
        assertFalse(PlaybackQueue.hasSongs());
        assertFalse(PlaybackService.isRunning());
        assertTrue(host.top() instanceof BrowserActivity);
    }

    @Test
    public void theSleepTimerIsSetShownCancelledAndStopsPlayback() throws Exception {
        Context app = host.app;
        // the receiver is in the manifest, for the alarm's explicit broadcast
        Intent alarm = new Intent("com.drasarix.solomusicplayerpro.SLEEP_ALARM").setPackage(app.getPackageName());
        // get(0) fails when no receiver in the manifest answers this explicit intent.
        assertEquals(SleepTimerBroadcastReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(alarm, 0).get(0).activityInfo.name);

        PlaybackJobsTest.playFromAllSongs(host, 1);
        overflow("sleep");
        // Keypad 8, then done: eight seconds, as the countdown below shows.
        host.tap("8");
        host.tap("done_button");
        assertEquals(app.getString(R.string.timer_set), toast());
        assertTrue(GeneralPreferences.getSleepTimerFlag(app));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Setting the timer does three things checked here: an alarm is scheduled, the service's
        // receiver is registered and a Timer hit reaches the tracker.
        assertTrue(shadowOf(alarms).peekNextScheduledAlarm() != null);
        assertTrue(registered());
        assertTrue(((SoloMusicPlayerPro) app).getTracker().hits.stream().anyMatch(hit -> "Timer".equals(hit.get("category"))));

        overflow("sleep");
        // While a timer runs, the sleep item opens a countdown whose positive button cancels it.
        assertEquals(app.getString(R.string.timer_running), text("title"));
        host.waitSeconds(2);
        // Eight seconds less the two waited gives 6, or 5 if a tick has just passed.
        assertTrue(text("timer_string"), text("timer_string").matches("0 : 0 : [56]"));
        host.tap("buttonDefaultPositive");
        assertEquals(app.getString(R.string.timer_stopped), toast());
        assertFalse(GeneralPreferences.getSleepTimerFlag(app));
        // Cancelling undoes all three: flag, alarm and receiver.
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        assertFalse(registered());

        overflow("sleep");
        // A 3 second timer runs out within the 4 second wait, stopping the service and clearing
        // the flag.
        host.tap("3");
        host.tap("done_button");
        host.waitSeconds(4);
        assertEquals(app.getString(R.string.music_stopped_by_timer), toast());
        assertFalse(PlaybackService.isRunning());
        assertFalse(GeneralPreferences.getSleepTimerFlag(app));

        // no service: nothing is set
        overflow("sleep");
        host.tap("3");
        host.tap("done_button");
        // With the service stopped by the previous timer, the same steps give only the
        // timer_not_set toast.
        assertEquals(app.getString(R.string.timer_not_set), toast());
        assertFalse(GeneralPreferences.getSleepTimerFlag(app));
    }

    /**
     * Reads PlaybackService's private sleepTimerReceiver by reflection and looks for that very
     * object, by identity, among the application's registered receivers. Renaming the field breaks
     * this helper only when it runs.
     */
    private boolean registered() throws Exception {
        Field receiver = PlaybackService.class.getDeclaredField("sleepTimerReceiver");
        receiver.setAccessible(true);
        Object mine = receiver.get(PlaybackService.getInstance());
        for (ShadowApplication.Wrapper wrapper : shadowOf(host.app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver == mine) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void carModeButtonsSeekProgressAndControlsHidingAgain() {
        PlaybackJobsTest.playFromAllSongs(host, 1);
        overflow("car_mode");
        assertTrue(host.top() instanceof CarModeActivity);
        assertEquals("Aurora", text("song_title"));
        // 0:10 is Aurora's length in the test media; the seek checks below rest on it.
        assertEquals("0:10", text("total_duration"));

        // play toggles: the first tap pauses, the second resumes.
        host.tap("play");
        assertTrue(PlaybackService.isPaused());
        host.tap("play");
        assertTrue(PlaybackService.isActive());
        host.tap("next");
        assertEquals("Cobblestone", text("song_title"));
        host.tap("prev");
        assertEquals("Aurora", text("song_title"));
        // A long press on prev must leave playback running.
        host.find("prev").performLongClick();
        host.pump();
        assertTrue(PlaybackService.isActive());

        host.waitSeconds(2);
        SeekBar bar = (SeekBar) host.find("horizontal_seek_bar");
        // After two seconds the clock reads 0:01 or 0:02, while the bar's progress is already
        // above 10, so the bar counts in steps finer than one second.
        assertTrue(text("current_duration"), text("current_duration").matches("0:0[12]"));
        assertTrue(bar.getProgress() > 10);
        // a drag to the middle of the bar seeks to the middle of the song
        host.touch(bar, bar.getWidth() / 2f, bar.getHeight() / 2f);
        int position = PlaybackService.getInstance().getPosition();
        // Half of the 10 s song is 5000 ms; the 4000 to 6000 window gives it slack either way.
        assertTrue("at " + position, position > 4000 && position < 6000);

        // full screen again 3 s after a touch shows the system bars
        View content = host.find("fullscreen_content");
        // Car mode opens in full screen with the navigation hidden.
        assertTrue((content.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        host.touch(content, content.getWidth() - 2, content.getHeight() - 2);
        host.pump();
        assertEquals(0, content.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Four seconds is past the 3 s delay, so the navigation is hidden again.
        host.waitSeconds(4);
        assertTrue((content.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
    }

    @Test
    public void leavingTheBrowserStopsAnIdleServiceOnly() {
        PlaybackJobsTest.playFromAllSongs(host, 1);
        // The song is paused first, so the service is idle when both screens are left.
        host.tap("play");
        host.back();
        assertTrue(host.top() instanceof BrowserActivity);
        host.back();
        assertNull(host.top());
        assertFalse(PlaybackService.isRunning());

        // while a song plays, the service outlives the browser
        host.launch(host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName()));
        host.pump();
        PlaybackJobsTest.playFromAllSongs(host, 1);
        host.back();
        host.back();
        assertNull(host.top());
        assertTrue(PlaybackService.isRunning() && PlaybackService.isActive());
    }
}
