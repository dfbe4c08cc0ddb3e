/*
 * Checks the three controls that work outside the player screen: the media notification, the wide
 * home-screen widget and the floating mini-player. setUp starts the app, and each test begins
 * playback through PlaybackJobsTest.playFromAllSongs. The tests then press the control's own views
 * and assert on PlaybackService's static state and on PlaybackQueue. The notification and widget
 * are inflated from their RemoteViews via Robolectric shadows, while the mini-player is read from
 * the activity's private playbackHelper field by reflection. Each click is followed by host.pump()
 * before its assertions.
 */
package com.drasarix.solomusicplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasarix.solomusicplayerpro.activity.BrowserActivity;
import com.drasarix.solomusicplayerpro.activity.PlayerActivity;
import com.drasarix.solomusicplayerpro.activity.PlaylistActivity;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.playback.PlaylistHelper;
import com.drasarix.solomusicplayerpro.service.PlaybackService;
import com.drasarix.solomusicplayerpro.widgets.WideWidgetProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import host.Device;
import host.Host;
import io.realm.Realm;
import io.realm.RealmList;

/** Jobs 24-26: the notification, the wide widget and the floating mini-player. */
@RunWith(RobolectricTestRunner.class)
public class ControlsJobsTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start(true);
    }

    @After
    public void tearDown() {
        host.close();
    }

    private String title() {
        return PlaybackQueue.getCurrentSong().getTitle();
    }

    /** The notification as the status bar shows it, once its builder thread has posted it for the song. */
    private View notificationView(String title, boolean expanded) throws Exception {
        // Polls notification id 101 at most 500 times, pausing with Host.moment between tries. A
        // notification that still shows an earlier song is passed over, so the loop waits until
        // the title matches.
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 500; i++) {
            Notification notification = shadowOf(manager).getNotification(101);
            if (notification != null) {
                // The expanded face comes from bigContentView and the collapsed one from
                // contentView. apply inflates the RemoteViews into a real view whose buttons can
                // be clicked.
                View view = (expanded ? notification.bigContentView : notification.contentView).apply(host.app, new FrameLayout(host.app));
                if (title.contentEquals(((TextView) view.findViewById(R.id.song_title)).getText())) {
                    return view;
                }
            }
            Host.moment();
        }
        // After 500 tries without a match the test fails, naming the title it waited for.
        throw new AssertionError("no notification for " + title);
    }

    @Test
    public void theNotificationShowsTheSongAndItsButtonsReachTheService() throws Exception {
        // Row 1 of All Songs is Aurora, the first title after the header, so playback starts on
        // it.
        PlaybackJobsTest.playFromAllSongs(host, 1);
        View expanded = notificationView("Aurora", true);
        assertEquals("Northern Lights", ((TextView) expanded.findViewById(R.id.album_name)).getText().toString());
        assertEquals("Kestrel Bay", ((TextView) expanded.findViewById(R.id.artist_name)).getText().toString());
        // the media library has no art for the album: the placeholder
        assertEquals(R.drawable.bg_notif_large, shadowOf(((ImageView) expanded.findViewById(R.id.album_art_large)).getDrawable()).getCreatedFromResId());
        View collapsed = notificationView("Aurora", false);
        assertEquals("Northern Lights", ((TextView) collapsed.findViewById(R.id.album_name)).getText().toString());
        // the buttons
        collapsed.findViewById(R.id.play_pause).performClick();
        host.pump();
        assertTrue(PlaybackService.isPaused());
        collapsed.findViewById(R.id.next).performClick();
        host.pump();
        assertEquals("Cobblestone", title());
        // The expanded view is fetched afresh because the earlier one still shows Aurora.
        expanded = notificationView("Cobblestone", true);
        expanded.findViewById(R.id.previous).performClick();
        host.pump();
        assertEquals("Aurora", title());
        // A second play_pause press on the expanded face resumes playback after the collapsed
        // face's pause.
        expanded.findViewById(R.id.play_pause).performClick();
        host.pump();
        assertTrue(PlaybackService.isActive());
        // the notification itself opens the player
        Notification notification = shadowOf(host.app.getSystemService(NotificationManager.class)).getNotification(101);
        // The notification's own tap intent must target PlayerActivity.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PlayerActivity.class.getName(), opened.getComponent().getClassName());
        // Close ends the service entirely, so getInstance reports no instance afterwards.
        expanded.findViewById(R.id.close).performClick();
        host.pump();
        assertNull(PlaybackService.getInstance());
    }

    private View widget(int id) {
        // Reads the RemoteViews most recently applied to this widget id, so every call sees the
        // widget's current face.
        return shadowOf(AppWidgetManager.getInstance(host.app)).getViewFor(id);
    }

    private String widgetTitle(int id) {
        return ((TextView) widget(id).findViewById(R.id.widget_song_title)).getText().toString();
    }

    private int widgetIcon(int id) {
        // The play/pause icon is identified by the drawable resource it was created from.
        return shadowOf(((ImageView) widget(id).findViewById(R.id.widget_wide_play_pause)).getDrawable()).getCreatedFromResId();
    }

    @Test
    @Config(shadows = Device.SystemSideWidgets.class)
    public void theWidgetFollowsTheQueueAndItsButtonsWorkWithAndWithoutTheService() throws Exception {
        new Device(host).widget();
        // Uses the first widget id that AppWidgetManager reports for WideWidgetProvider once
        // Device has placed the widget.
        int id = AppWidgetManager.getInstance(host.app).getAppWidgetIds(new ComponentName(host.app, WideWidgetProvider.class))[0];
        // nothing queued yet: the inactive face
        assertEquals(View.VISIBLE, widget(id).findViewById(R.id.widget_wide_inactive_layout).getVisibility());
        assertEquals(View.GONE, widget(id).findViewById(R.id.widget_wide_active_layout).getVisibility());
        PlaybackJobsTest.playFromAllSongs(host, 1);
        assertEquals(View.VISIBLE, widget(id).findViewById(R.id.widget_wide_active_layout).getVisibility());
        assertEquals("Aurora", widgetTitle(id));
        // While playing, the widget shows the pause icon; once paused below, it shows the play
        // icon.
        assertEquals(R.drawable.ic_widget_wide_pause, widgetIcon(id));
        // with the service running the buttons go to it
        widget(id).findViewById(R.id.widget_wide_next).performClick();
        host.pump();
        assertEquals("Cobblestone", widgetTitle(id));
        assertTrue(PlaybackService.isActive());
        widget(id).findViewById(R.id.widget_wide_play_pause).performClick();
        host.pump();
        assertTrue(PlaybackService.isPaused());
        assertEquals(R.drawable.ic_widget_wide_play, widgetIcon(id));
        widget(id).findViewById(R.id.widget_wide_prev).performClick();
        host.pump();
        assertEquals("Aurora", widgetTitle(id));
        // Stop ends the service, yet the widget keeps its active face for the saved queue.
        widget(id).findViewById(R.id.widget_wide_stop).performClick();
        host.pump();
        assertNull(PlaybackService.getInstance());
        // without it, next and previous move the saved queue, and play starts the service
        widget(id).findViewById(R.id.widget_wide_next).performClick();
        host.pump();
        assertEquals("Cobblestone", widgetTitle(id));
        assertNull(PlaybackService.getInstance());
        // Two steps back from Cobblestone pass Aurora and land on Polar Night, the last title. So
        // previous wraps from the first song to the end of the queue.
        widget(id).findViewById(R.id.widget_wide_prev).performClick();
        widget(id).findViewById(R.id.widget_wide_prev).performClick();
        host.pump();
        assertEquals("Polar Night", widgetTitle(id));
        widget(id).findViewById(R.id.widget_wide_stop).performClick();
        host.pump();
        assertNull(PlaybackService.getInstance());
        // Play with no service running starts it, picking up the saved position on Polar Night.
        widget(id).findViewById(R.id.widget_wide_play_pause).performClick();
        host.pump();
        assertTrue(PlaybackService.isActive());
        assertEquals("Polar Night", title());
    }

    private FloatingPlayingMenu miniPlayer() throws Exception {
        // getDeclaredField only finds fields declared on the top activity's own class, not
        // inherited ones. setAccessible is needed because the field is private.
        Field field = host.top().getClass().getDeclaredField("playbackHelper");
        field.setAccessible(true);
        return (FloatingPlayingMenu) field.get(host.top());
    }

    @Test
    public void theMiniPlayerShowsWithAQueueAndItsButtonsWork() throws Exception {
        // Before anything is queued, the mini-player stays hidden.
        assertFalse(miniPlayer().isShowing());
        PlaybackJobsTest.playFromAllSongs(host, 1);
        // Going back from the player to the browser is where the mini-player must appear for the
        // live queue.
        host.back();
        assertTrue(host.top() instanceof BrowserActivity);
        FloatingPlayingMenu menu = miniPlayer();
        assertTrue(menu.isShowing());
        assertTrue(menu.playing);
        // The controller opens the menu that holds the play, next, previous and full-screen
        // buttons.
        menu.popupController.performClick();
        assertTrue(menu.isMenuShowing());
        menu.playButton.performClick();
        host.pump();
        assertTrue(PlaybackService.isPaused());
        assertFalse(menu.playing);
        // The position is recorded so next and previous can be checked as one step forward and
        // back.
        int position = PlaybackQueue.getPosition();
        menu.nextButton.performClick();
        host.pump();
        assertEquals(position + 1, PlaybackQueue.getPosition());
        menu.playButton.performClick();
        host.pump();
        assertTrue(menu.playing);
        // Previous while playing must keep the menu in the playing state.
        menu.previousButton.performClick();
        host.pump();
        assertEquals(position, PlaybackQueue.getPosition());
        assertTrue(menu.playing);
        menu.fullButton.performClick();
        host.pump();
        assertTrue(host.top() instanceof PlayerActivity);
    }

    @Test
    public void theMiniPlayerShowsOnAPlaylistAndFollowsPlayback() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        RealmList<SongData> songs = new RealmList<>();
        // copyFromRealm detaches the songs from Realm, so they can fill a plain RealmList for the
        // new "Road" playlist.
        songs.addAll(realm.copyFromRealm(realm.where(SongData.class).findAll()));
        PlaylistHelper.createPlaylist(host.app, "Road", songs);
        PlaybackJobsTest.playFromAllSongs(host, 1);
        host.back();
        host.tap("Playlists");
        // Row 4 of the Playlists list must open a PlaylistActivity, where the mini-player also has
        // to show.
        host.pickRow("list", 4);
        assertTrue(host.top() instanceof PlaylistActivity);
        FloatingPlayingMenu menu = miniPlayer();
        assertTrue(menu.isShowing());
        assertTrue(menu.playing);
        // events from elsewhere: a media button pauses, the service moves on
        Intent pause = new Intent(host.app, PlaybackService.class).setAction("com.drasarix.solomusicplayerpro.action.PAUSE");
        host.app.startService(pause);
        host.pump();
        assertFalse(menu.playing);
        menu.playButton.performClick();
        host.pump();
        assertTrue(menu.playing);
        // After skipping ahead, the menu stays visible and still reports playing.
        menu.nextButton.performClick();
        host.pump();
        assertTrue(menu.isShowing());
        assertTrue(menu.playing);
    }
}
