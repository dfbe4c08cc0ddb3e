/*
 * Robolectric tests of the playback service, reached through the UI, media buttons, audio focus
 * and the media session. playFromAllSongs starts every test from the All Songs list;
 * PlayerJobsTest reuses it as well. service() and player() reach the running PlaybackService and
 * its private mediaPlayer field, so the tests can read the shadowed MediaPlayer's state and data
 * source. Device sends system-side input such as focus changes, unplugging and media buttons.
 * Queue contents and the current title come from the static PlaybackQueue, which holds "Aurora",
 * "Cobblestone" … "Polar Night" in All Songs order.
 */
package com.drasarix.solomusicplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaMetadata;
import android.media.session.PlaybackState;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import com.drasarix.solomusicplayerpro.activity.PlayerActivity;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import host.Device;
import host.Host;

/** Jobs 20-23: playing from a list, the controls, audio focus and the media session. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackJobsTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        // A fresh Host is made for each test and closed after it, so queue and service assertions
        // start from the app's first screen.
        host = Host.start(true);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Taps All Songs in the drawer and then the song in the given list row (row 0 is the header). */
    static void playFromAllSongs(Host host, int row) {
        // Row 1 is Aurora, row 2 Cobblestone, row 6 Paper Boats and row 7 Polar Night, as the
        // tests below show.
        host.tap("All Songs");
        host.pickRow("list", row);
    }

    static PlaybackService service(Host host) {
        // host.services maps a service class to a reference; get() on it gives the running
        // instance.
        return (PlaybackService) host.services.get(PlaybackService.class).get();
    }

    static MediaPlayer player(Host host) throws Exception {
        // The private field is read by reflection, so renaming mediaPlayer in PlaybackService
        // makes every test that uses player() throw NoSuchFieldException.
        Field field = PlaybackService.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(service(host));
    }

    private String title() {
        return PlaybackQueue.getCurrentSong().getTitle();
    }

    @Test
    public void aTapInAListPlaysTheSongFromTheMediaLibrary() throws Exception {
        playFromAllSongs(host, 2);
        assertTrue(host.top() instanceof PlayerActivity);
        // A tap queues all seven songs of the list and makes the tapped song current.
        assertEquals(7, PlaybackQueue.getQueueSize());
        assertEquals("Cobblestone", title());
        assertTrue(PlaybackService.isActive());
        MediaPlayer player = player(host);
        assertTrue(player.isPlaying());
        // The shadow's data source must be the song's content URI, so the player opens the song
        // through the media library and not by a file path.
        assertEquals(DataSource.toDataSource(host.app, PlaybackQueue.getCurrentSong().getContentUri()),
                shadowOf(player).getDataSource());
        host.waitSeconds(3);
        // After a three-second wait the position is at least 2900 ms, allowing 100 ms for the
        // start.
        assertTrue(player.getCurrentPosition() >= 2900);
    }

    @Test
    public void playWithAnEmptyQueueOnlyToasts() {
        // With nothing queued, play only shows the no_song toast and leaves the service neither
        // active nor paused.
        mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY);
        assertEquals(host.app.getString(R.string.no_song), ShadowToast.getTextOfLatestToast());
        assertFalse(PlaybackService.isActive() || PlaybackService.isPaused());
    }

    @Test
    public void thePlayerButtonsPauseResumeAndSkip() throws Exception {
        playFromAllSongs(host, 1);
        // The play button toggles: the first tap pauses, the second resumes.
        host.tap("play");
        assertTrue(PlaybackService.isPaused());
        assertFalse(player(host).isPlaying());
        host.tap("play");
        assertTrue(player(host).isPlaying());
        host.tap("next");
        assertEquals("Cobblestone", title());
        assertTrue(player(host).isPlaying());
        // Two presses of prev go from Cobblestone back to Aurora, then from the first song round
        // to the last, Polar Night.
        host.find("prev").performClick();
        host.tap("prev");
        assertEquals("Polar Night", title());
        assertTrue(player(host).isPlaying());
        // a skip while paused only moves the queue; play then starts the new song from its start
        host.find("play").performClick();
        host.tap("next");
        assertEquals("Aurora", title());
        assertFalse(PlaybackService.isActive() || PlaybackService.isPaused());
        host.tap("play");
        assertTrue(player(host).isPlaying());
        assertEquals(DataSource.toDataSource(host.app, PlaybackQueue.getCurrentSong().getContentUri()),
                shadowOf(player(host)).getDataSource());
        // A position under one second shows the new song starts from its beginning and does not
        // carry over the paused song's place.
        assertTrue(player(host).getCurrentPosition() < 1000);
    }

    /** Lets the song that plays run to its end. */
    private void playToTheEnd() throws Exception {
        MediaPlayer player = player(host);
        // The remaining seconds are rounded down by integer division, and one more second carries
        // playback past the end; for example, duration 10000 and position 2500 give 7500 / 1000 +
        // 1 = 8 seconds.
        host.waitSeconds((player.getDuration() - player.getCurrentPosition()) / 1000 + 1);
    }

    @Test
    public void completionFollowsTheRepeatMode() throws Exception {
        playFromAllSongs(host, 6);
        assertEquals("Paper Boats", title());
        playToTheEnd();
        // With no repeat, the song after Paper Boats is Polar Night, the last in the queue.
        assertEquals("Polar Night", title());
        assertTrue(player(host).isPlaying());
        // repeat one: the song plays again
        host.find("repeat").performClick();
        assertEquals(1, PlaybackQueue.getRepeatMode());
        playToTheEnd();
        assertEquals("Polar Night", title());
        assertTrue(player(host).isPlaying());
        // Under two seconds in, the song has started again and is not merely still running.
        assertTrue(player(host).getCurrentPosition() < 2000);
        // repeat all: after the last song the queue starts again at the top
        host.find("repeat").performClick();
        playToTheEnd();
        assertEquals("Aurora", title());
        assertTrue(player(host).isPlaying());
        // no repeat: after the last song the queue rewinds and the service stops
        host.find("repeat").performClick();
        assertEquals(0, PlaybackQueue.getRepeatMode());
        // Prev from Aurora goes to the last song, so its end is the end of the queue.
        host.tap("prev");
        playToTheEnd();
        assertEquals("Aurora", title());
        // At the queue's end the current song is back at Aurora, the instance is gone and the host
        // no longer lists the service.
        assertNull(PlaybackService.getInstance());
        assertFalse(host.services.containsKey(PlaybackService.class));
    }

    @Test
    public void focusLossAndNoisyAudioPauseAndFocusGainResumes() throws Exception {
        playFromAllSongs(host, 1);
        // Device takes the host, and each call below sends one system event to the app.
        Device device = new Device(host);
        // A transient focus loss pauses playback, and the following gain resumes it.
        device.focus(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(player(host).isPlaying());
        device.focus(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(player(host).isPlaying());
        // Unplugging pauses in the same way as the user's pause, which is why the gain after it
        // leaves the player stopped.
        device.unplug();
        assertTrue(PlaybackService.isPaused());
        assertFalse(player(host).isPlaying());
        // a gain after the user's pause does not start the song again
        device.focus(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(player(host).isPlaying());
    }

    private void mediaButton(int keyCode) {
        // A new Device is made for each button press.
        new Device(host).mediaButton(keyCode);
    }


    @Test
    @Config(shadows = Device.SystemSideSession.class)
    public void theMediaSessionPublishesAndDrivesPlayback() throws Exception {
        playFromAllSongs(host, 1);
        Field field = PlaybackService.class.getDeclaredField("mediaSession");
        field.setAccessible(true);
        // The private mediaSession field is read by reflection, and the shadow of its framework
        // MediaSession is extracted.
        Device.SystemSideSession session = Shadow.extract(((MediaSessionCompat) field.get(service(host))).getMediaSession());
        assertEquals(PlaybackState.STATE_PLAYING, session.state.getState());
        assertEquals("Aurora", session.metadata.getString(MediaMetadata.METADATA_KEY_TITLE));
        assertEquals("Kestrel Bay", session.metadata.getString(MediaMetadata.METADATA_KEY_ARTIST));
        assertEquals("Northern Lights", session.metadata.getString(MediaMetadata.METADATA_KEY_ALBUM));
        // The session's duration must equal the stored song duration.
        assertEquals(PlaybackQueue.getCurrentSong().getDuration(), session.metadata.getLong(MediaMetadata.METADATA_KEY_DURATION));
        // Northern Lights has no cover: the lock screen gets the theme's background
        assertNotNull(session.metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART));
        // Each callback is called directly as the system would, then pumped so its effects reach
        // the service and the session.
        session.callback.onPause();
        host.pump();
        assertTrue(PlaybackService.isPaused());
        assertEquals(PlaybackState.STATE_PAUSED, session.state.getState());
        // Skipping while paused still publishes the next song's metadata.
        session.callback.onSkipToNext();
        host.pump();
        assertEquals("Cobblestone", session.metadata.getString(MediaMetadata.METADATA_KEY_TITLE));
        session.callback.onPlay();
        host.pump();
        assertTrue(player(host).isPlaying());
        assertEquals(PlaybackState.STATE_PLAYING, session.state.getState());
        session.callback.onSkipToPrevious();
        host.pump();
        assertEquals("Aurora", title());
        assertTrue(player(host).isPlaying());
        // Stop through the session ends the service in the same way as the stop button.
        session.callback.onStop();
        host.pump();
        assertNull(PlaybackService.getInstance());
    }

    @Test
    public void theMediaButtonsDriveTheService() throws Exception {
        playFromAllSongs(host, 1);
        // The headset hook key toggles, as play/pause does: the first press pauses, the next
        // resumes.
        mediaButton(KeyEvent.KEYCODE_HEADSETHOOK);
        assertTrue(PlaybackService.isPaused());
        mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(PlaybackService.isActive());
        mediaButton(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals("Cobblestone", title());
        mediaButton(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals("Aurora", title());
        mediaButton(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertTrue(PlaybackService.isPaused());
        mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(player(host).isPlaying());
        // Stop clears the instance and removes the service from the host's list.
        mediaButton(KeyEvent.KEYCODE_MEDIA_STOP);
        assertNull(PlaybackService.getInstance());
        assertFalse(host.services.containsKey(PlaybackService.class));
    }
}
