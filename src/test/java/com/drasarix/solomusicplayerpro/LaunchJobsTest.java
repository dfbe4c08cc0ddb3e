/*
 * Checks start-up: the storage permission gate on the launch screen, the library scan into Realm
 * and its rebuild tab by tab, the stored audio-effect probe, and restoring the saved queue. Each
 * test starts a Host, with false leaving the launch screen waiting for access and true going on to
 * the browser, then drives it by view names and drawer entries. It inspects Realm table counts,
 * GeneralPreferences flags, toasts and the activity stack, and tearDown closes the host after each
 * test.
 */
package com.drasarix.solomusicplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.TextView;

import com.drasarix.solomusicplayerpro.activity.BrowserActivity;
import com.drasarix.solomusicplayerpro.activity.LaunchActivity;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.model.AlbumData;
import com.drasarix.solomusicplayerpro.model.ArtistData;
import com.drasarix.solomusicplayerpro.model.FolderData;
import com.drasarix.solomusicplayerpro.model.GenreData;
import com.drasarix.solomusicplayerpro.model.PlaylistData;
import com.drasarix.solomusicplayerpro.model.QueueData;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.model.data.DisplaySettings;
import com.drasarix.solomusicplayerpro.model.data.PlaybackSettings;
import com.drasarix.solomusicplayerpro.model.data.QueueEntry;
import com.drasarix.solomusicplayerpro.model.data.TrackRecord;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import host.Host;
import io.realm.Realm;

/** Jobs 2-5: the permission gate, the library scan, the effect probe and the restored queue. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {
    /**
     * Gives the queue test a folder it can copy media into and delete from without touching the
     * stub media.
     */
    @Rule public TemporaryFolder temp = new TemporaryFolder();
    private Host host;

    @After
    public void tearDown() {
        host.close();
    }

    /** Answers the app's last permission request as the system dialog would. */
    private void answerPermission(boolean allow) {
        // Answers and then pumps, so the scan and navigation the answer starts have run by the
        // time the method returns.
        answerPermissionRequest(allow);
        host.pump();
    }

    /** The answer alone: what the app starts on it has not run yet. */
    private void answerPermissionRequest(boolean allow) {
        // Reads the request from the top activity's shadow, grants the permissions only when
        // allowing, and replies with the same request code; nothing is pumped, so a test can act
        // between the answer and its effects.
        Activity top = host.top();
        String[] asked = shadowOf(top).getLastRequestedPermission().requestedPermissions;
        if (allow) {
            shadowOf(host.app).grantPermissions(asked);
        }
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        top.onRequestPermissionsResult(shadowOf(top).getLastRequestedPermission().requestCode, asked, results);
    }

    /** Opens the drawer (at once: nothing draws its slide here) and picks an entry. */
    private void openTab(String entry) {
        ((DrawerLayout) host.find("drawer_layout")).openDrawer(Gravity.START, false);
        // Runs queued work so the drawer's entries are in place before the tap.
        host.pump();
        host.tap(entry);
    }

    private static int count(Class<? extends io.realm.RealmObject> type) {
        // Counts every row of the model in the default Realm.
        return Realm.getDefaultInstance().where(type).findAll().size();
    }

    @Test
    public void job2_allowingStorageScansTheLibraryAndOpensTheBrowser() {
        host = Host.start(false);
        assertTrue(host.top() instanceof LaunchActivity);
        // Until access is allowed the permission layout is shown and the splash is hidden.
        assertTrue(host.find("permission_layout").isShown());
        assertFalse(host.find("splash_layout").isShown());

        host.tap("allow_text");
        answerPermission(true);

        assertTrue(host.top() instanceof BrowserActivity);
        // The stub library holds seven songs, all of which the scan stores.
        assertEquals(7, count(SongData.class));
        // The first-launch flag is cleared once the scan has run.
        assertFalse(GeneralPreferences.getFirstLaunch(host.app));
    }

    @Test
    public void job2_leavingDuringTheSplashOpensTheBrowserOnReturn() {
        host = Host.start(false);
        host.tap("allow_text");
        answerPermissionRequest(true);
        // the user leaves before the scan ends, and comes back after
        host.stack.get(0).pause().stop();
        host.pump();
        // The browser is not opened while the launch screen is stopped.
        assertTrue(host.top() instanceof LaunchActivity);
        host.stack.get(0).restart().resume();
        host.pump();
        // Resuming the launch screen completes the move that was held back.
        assertTrue(host.top() instanceof BrowserActivity);
    }

    @Test
    public void job2_denyingAsksToReconsiderThenTheDeniedDialogClosesTheApp() {
        host = Host.start(false);
        host.tap("deny_text");
        assertNotNull(host.dialog());
        // The first refusal only asks for reconsideration, and choosing to think returns to the
        // permission screen.
        host.tap("Let me think");
        assertNull(host.dialog());
        assertTrue(host.find("permission_layout").isShown());

        host.tap("deny_text");
        // Confirming the refusal replaces the prompt with the denied message.
        host.tap("I am sure");
        assertEquals(host.app.getString(R.string.permission_denied), ((TextView) host.find("content")).getText().toString());
        host.tap("OK");
        // OK on the denied dialog finishes the app, and no scan has run.
        assertNull("the app has closed", host.top());
        assertEquals(0, count(SongData.class));
    }

    @Test
    public void job2_aDenialInTheSystemDialogShowsTheDeniedDialog() {
        host = Host.start(false);
        host.tap("allow_text");
        // A refusal in the system dialog skips the reconsider step and goes straight to the denied
        // dialog.
        answerPermission(false);
        assertEquals(host.app.getString(R.string.permission_denied), ((TextView) host.find("content")).getText().toString());
        // The denial is also logged to the tracker as Permission/Denied.
        assertTrue(((SoloMusicPlayerPro) host.app).getTracker().hits.stream()
                .anyMatch(hit -> "Permission".equals(hit.get("category")) && "Denied".equals(hit.get("action"))));
        host.tap("OK");
        assertNull(host.top());
    }

    @Test
    public void job3_eachTabRebuildsItsStaleTableByTheMinimumDurationAndDropsStaleRows() {
        host = Host.start(true);
        assertEquals(7, count(SongData.class));
        assertEquals(4, count(AlbumData.class));
        assertEquals(3, count(ArtistData.class));
        assertEquals(4, count(GenreData.class));
        assertEquals(0, count(PlaylistData.class));
        // Folders are counted only when they hold at least one song.
        assertEquals(3, Realm.getDefaultInstance().where(FolderData.class).greaterThanOrEqualTo("numberOfSongs", 1).findAll().size());
        // another app makes a playlist of Aurora (10.6 s) and Paper Boats (14 s)
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.NAME, "Road");
        // The insert returns the new playlist's URI, whose last segment is its id.
        long playlist = Long.parseLong(host.app.getContentResolver()
                .insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values).getLastPathSegment());
        int order = 0;
        for (String title : new String[]{"Aurora", "Paper Boats"}) {
            values = new ContentValues();
            values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID,
                    Realm.getDefaultInstance().where(SongData.class).equalTo("title", title).findFirst().getSongId());
            // The play order counts up from 0, so the two members get 0 and 1.
            values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, order++);
            host.app.getContentResolver().insert(MediaStore.Audio.Playlists.Members.getContentUri("external", playlist), values);
        }
        // songs shorter than 13 s are no music now, and every table is out of date
        GeneralPreferences.setDurationThreshold(host.app, 13);
        GeneralPreferences.setAllDataUpToDate(host.app, false);

        // Opening a tab rebuilds only its own table: the songs drop to two here while the albums
        // still count four.
        openTab("All Songs");
        Realm realm = Realm.getDefaultInstance();
        // With a 13 s minimum only Midnight Sun and Paper Boats remain.
        assertEquals(2, count(SongData.class));
        assertNotNull(realm.where(SongData.class).equalTo("title", "Midnight Sun").findFirst());
        assertNotNull(realm.where(SongData.class).equalTo("title", "Paper Boats").findFirst());
        // the list shows them: header, two songs, footer
        assertEquals(4, ((AbsListView) host.find("list")).getAdapter().getCount());
        assertEquals(4, count(AlbumData.class));

        openTab("Albums");
        assertEquals(2, count(AlbumData.class));
        openTab("Artists");
        assertEquals(2, count(ArtistData.class));
        openTab("Genres");
        // Midnight Sun is Rock and Paper Boats is Pop
        assertEquals(2, count(GenreData.class));
        assertEquals(1, realm.where(GenreData.class).equalTo("genreName", "Rock").findFirst().getNumberOfSongs());
        openTab("Playlists");
        PlaylistData road = realm.where(PlaylistData.class).findFirst();
        assertEquals("Road", road.getPlaylistName());
        // Aurora is under the minimum, so only Paper Boats stays in the playlist.
        assertEquals(1, road.getNumberOfSongs());
        openTab("Folders");
        // No song in Street Tales passes the minimum, so that folder's row is removed.
        assertNull(realm.where(FolderData.class).equalTo("folderName", "Street Tales").findFirst());
        assertEquals(1, realm.where(FolderData.class).equalTo("folderName", "Singles").findFirst().getNumberOfSongs());
        // Each tab sets its own up-to-date flag once it has rebuilt its table, so after all six
        // every flag is set.
        assertTrue(GeneralPreferences.getSongDataUpToDate(host.app) && GeneralPreferences.getAlbumDataUpToDate(host.app)
                && GeneralPreferences.getArtistDataUpToDate(host.app) && GeneralPreferences.getGenreDataUpToDate(host.app)
                && GeneralPreferences.getFolderDataUpToDate(host.app) && GeneralPreferences.getPlaylistDataUpToDate(host.app));
    }

    @Test
    public void job4_theEffectProbeAtStartIsStoredForTheEqualizerScreen() {
        host = Host.start(true);
        Realm realm = Realm.getDefaultInstance();
        QueueEntry equalizer = realm.where(QueueEntry.class).findFirst();
        assertTrue("probed", equalizer.isSkipped());
        // Both probe counts are five, the same as the number of tags on the manual preset.
        assertEquals(5, equalizer.getPosition());
        assertEquals(5, equalizer.getItems().size());
        // the device has no presets of its own: only the manual one, selected and stored once
        assertEquals(1, equalizer.getIndex());
        assertEquals(1, count(TrackRecord.class));
        TrackRecord manual = realm.where(TrackRecord.class).findFirst();
        assertEquals(host.app.getString(R.string.manual), manual.getTitle());
        assertEquals(5, manual.getTags().size());
        assertTrue(equalizer.getTrack() == manual);
        assertTrue("bass boost supported", realm.where(PlaybackSettings.class).findFirst().getShuffled());
        assertTrue("virtualizer supported", realm.where(DisplaySettings.class).findFirst().isAnimated());
    }

    @Test
    public void job4_theNextStartKeepsCustomPresetsAndTheSelectedOne() {
        // Adds a custom preset, selects it and marks the equalizer enabled, then restarts to check
        // that the start-up probe keeps all of it.
        host = Host.start(true);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        TrackRecord mine = realm.createObject(TrackRecord.class);
        mine.setTitle("Mine");
        mine.setRating((short) 1);
        mine.setTags(realm.where(TrackRecord.class).findFirst().getTags());
        QueueEntry equalizer = realm.where(QueueEntry.class).findFirst();
        equalizer.setTrack(mine);
        equalizer.setPlayed(true);
        realm.commitTransaction();
        // Closing and starting again runs the probe a second time over the stored rows.
        host.close();

        host = Host.start(true);
        equalizer = Realm.getDefaultInstance().where(QueueEntry.class).findFirst();
        assertEquals(2, count(TrackRecord.class));
        // The custom preset comes after the manual one, so selecting it gives index 2.
        assertEquals(2, equalizer.getIndex());
        assertEquals("Mine", equalizer.getTrack().getTitle());
        assertTrue("still enabled", equalizer.isPlayed());
        // The probe reuses the single rows it stored the first time rather than adding new ones.
        assertEquals(1, count(QueueEntry.class));
        assertEquals(1, count(PlaybackSettings.class));
    }

    @Test
    public void job5_theSavedQueueIsRestoredWithoutTheSongsGoneFromTheLibrary() throws Exception {
        // Copies the stub media folder by folder so one file can be deleted between the two
        // starts.
        File media = temp.newFolder("media");
        for (String folder : new String[]{"Northern Lights", "Street Tales", "Singles"}) {
            new File(media, folder).mkdir();
            for (File song : new File("stubs/media", folder).listFiles()) {
                Files.copy(song.toPath(), new File(new File(media, folder), song.getName()).toPath());
            }
        }
        // Keeps the old media folder so the finally block can restore it, or clear it when none
        // was set, for later tests.
        String folder = System.getProperty("media.folder");
        // Points the host's scan at the copy.
        System.setProperty("media.folder", media.getPath());
        try {
            host = Host.start(true);
            openTab("All Songs");
            host.tap("action_add_all_to_q");
            // All seven songs go into the queue.
            assertEquals(7, PlaybackQueue.queue.size());
            host.close();
            // Clearing the static queue makes the next start rebuild it from the saved queue
            // rather than keep the one in memory.
            PlaybackQueue.queue = null;

            // The deleted song is gone from the library at the next scan.
            assertTrue(new File(media, "Singles/Paper Boats.ogg").delete());
            host = Host.start(true);
        } finally {
            if (folder == null) {
                System.clearProperty("media.folder");
            } else {
                System.setProperty("media.folder", folder);
            }
        }
        assertTrue(host.top() instanceof BrowserActivity);
        // The restored queue drops the missing song, going from 7 to 6, and a toast reports the
        // change.
        assertEquals(6, PlaybackQueue.queue.size());
        assertEquals(host.app.getString(R.string.queue_change_msg), ShadowToast.getTextOfLatestToast());
        assertTrue("mini-player shown", host.find("playing_menu_layout").isShown());
        // the saved queue now holds the six
        assertEquals(6, Realm.getDefaultInstance().where(QueueData.class).findFirst().getSongsInQueue().size());
    }
}
