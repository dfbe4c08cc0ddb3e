/*
 * Exercises search, the song overflow menu and song deletion on a running app. setUp copies the
 * media folder, read from the media.folder property with stubs/media/ as the default, into a JUnit
 * temporary folder, and points the property at the copy before Host.start. tearDown clears the
 * property and closes the host. Tabs and rows are reached through helpers from LibraryJobsTest,
 * and list sizes are read from adapter counts, which include a list's extra header and footer
 * rows.
 */
package com.drasarix.solomusicplayerpro;

import static com.drasarix.solomusicplayerpro.LibraryJobsTest.row;
import static com.drasarix.solomusicplayerpro.LibraryJobsTest.tab;
import static com.drasarix.solomusicplayerpro.LibraryJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.app.ListFragment;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.AbsListView;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.activity.AlbumActivity;
import com.drasarix.solomusicplayerpro.event.PreferenceChangedEvent;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import host.Host;
import io.realm.Realm;

/** Jobs 16, 18 and 19: search, the song menu and deleting a song, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SongJobsTest {
    /**
     * JUnit creates a fresh folder before each test and deletes it after the test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private Host host;

    @Before
    public void setUp() throws Exception {
        // a copy of the media folder, since a job here deletes a file
        Path from = Paths.get(System.getProperty("media.folder", "stubs/media/"));
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Relativizing keeps the copy's folder layout; Files.walk lists each directory
                // before its files, so the directory exists before a file is copied into it.
                Path to = temp.getRoot().toPath().resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(file, to);
                }
            }
        }
        // Set before Host.start so the host uses the copy; the path ends with a slash.
        System.setProperty("media.folder", temp.getRoot().getPath() + "/");
        host = Host.start(true);
    }

    @After
    public void tearDown() {
        System.clearProperty("media.folder");
        host.close();
    }

    /**
     * Opens search from the tab named by its highlighter, types the words and returns the adapter
     * count: the album tab's grid for albums, otherwise the fragment's list, whose count includes
     * its extra rows.
     */
    private int search(String highlighter, String words) {
        Fragment fragment = tab(host, highlighter);
        host.find("ic_search").performClick();
        // Gives the search view a second to appear before checking that it is shown.
        host.waitSeconds(1);
        assertTrue(fragment.getView().findViewById(R.id.search_view).isShown());
        ((EditText) host.find("search_view")).setText(words);
        // Pumped so the typed filter is applied before the count is read.
        host.pump();
        AbsListView list = (AbsListView) fragment.getView().findViewById(
                highlighter.equals("album_highlighter") ? R.id.album_gridview : android.R.id.list);
        return list.getAdapter().getCount();
    }

    @Test
    public void searchFiltersSongsAlbumsAndArtists() {
        // the song list has a header and a footer row
        assertEquals(2 + 2, search("song_highlighter", "NIGHT"));
        // With no match, only the header and footer rows remain, and the empty-state text is
        // shown.
        assertEquals(0 + 2, search("song_highlighter", "no such song"));
        assertEquals("No matching songs", text(host, "no_songs"));
        host.find("end_search").performClick();
        host.waitSeconds(1);
        // Ending the search brings back all seven songs plus their two extra rows.
        ListFragment songs = (ListFragment) host.top().getFragmentManager().findFragmentById(R.id.container);
        assertEquals(7 + 2, songs.getListView().getAdapter().getCount());

        // The album grid has no extra rows, so its count is the number of matching albums.
        assertEquals(1, search("album_highlighter", "street"));
        assertEquals(1 + 1, search("artist_highlighter", "mira"));
        // the artists' search closes and opens again
        host.find("end_search").performClick();
        host.waitSeconds(1);
        // Empty text matches all three artists, plus the artists list's one extra row.
        assertEquals(3 + 1, search("artist_highlighter", ""));
    }

    /** G5: the song list reloads on the duration-threshold preference event, and on no other. */
    @Test
    public void theSongListReloadsOnTheDurationThresholdEvent() {
        ListFragment songs = (ListFragment) tab(host, "song_highlighter");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The row is removed straight from the store without any event, so the list only changes
        // if a reload runs.
        realm.where(SongData.class).findFirst().deleteFromRealm();
        realm.commitTransaction();
        // A different preference event leaves the count at 7 + 2, while the DurationThreshold
        // event reloads it to 6 + 2.
        EventBus.getDefault().post(new PreferenceChangedEvent("PreferredTheme"));
        assertEquals(7 + 2, songs.getListView().getAdapter().getCount());
        EventBus.getDefault().post(new PreferenceChangedEvent("DurationThreshold"));
        assertEquals(6 + 2, songs.getListView().getAdapter().getCount());
    }

    /**
     * Clicks the overflow icon on the row at this list position and returns the adapter's item
     * there, so the caller can compare the song the menu acted on.
     */
    private SongData openSongMenu(ListFragment songs, int position) {
        AbsListView list = songs.getListView();
        Host.row(list, position).findViewById(R.id.ic_overflow).performClick();
        return (SongData) list.getItemAtPosition(position);
    }

    @Test
    public void theSongMenuPlaysNextEnqueuesGoesToTheAlbumAndShares() {
        ListFragment songs = (ListFragment) tab(host, "song_highlighter");
        // Starting playback from a song row leaves seven songs in the queue, so Play next brings
        // it to 8 and Add to queue to 9.
        row(host, songs.getListView(), 1);
        host.back();
        int position = PlaybackQueue.getPosition();

        SongData song = openSongMenu(songs, 4);
        host.popup(R.id.play_next);
        assertEquals(8, PlaybackQueue.getQueueSize());
        // Play next inserts the song just after the current position rather than at the end.
        assertEquals(song.getSongId(), PlaybackQueue.queue.get(position + 1).getSongId());

        openSongMenu(songs, 4);
        host.popup(R.id.add_to_queue);
        assertEquals(9, PlaybackQueue.getQueueSize());
        // Add to queue appends, so the song lands at index 8, the last slot of nine.
        assertEquals(song.getSongId(), PlaybackQueue.queue.get(8).getSongId());

        openSongMenu(songs, 4);
        host.popup(R.id.go_to_album);
        assertTrue(host.top() instanceof AlbumActivity);
        assertEquals(song.getAlbumName(), text(host, "album"));
        host.back();

        openSongMenu(songs, 4);
        host.popup(R.id.share);
        // The last intent sent out of the app is a chooser wrapping the ACTION_SEND intent, which
        // carries the song's content URI as its stream.
        Intent chooser = host.outside.get(host.outside.size() - 1);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(song.getContentUri(), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deletingASongRemovesItsFileLibraryRowAndListRow() {
        ListFragment songs = (ListFragment) tab(host, "song_highlighter");
        SongData song = openSongMenu(songs, 1);
        Uri uri = song.getContentUri();
        String path;
        // The file path is read from the MediaStore DATA column, so the test can check that the
        // file itself is gone.
        try (Cursor row = host.app.getContentResolver().query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            assertTrue(row.moveToFirst());
            path = row.getString(0);
        }
        assertTrue(new File(path).exists());

        host.popup(R.id.delete);
        MaterialDialog dialog = (MaterialDialog) host.dialog();
        // Deletion waits for the dialog's positive button, and the pump lets the deletion finish
        // before the checks.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        host.pump();

        assertFalse(new File(path).exists());
        // The MediaStore row, the Realm row and the list row must all be gone: 6 songs plus the
        // two extra rows.
        try (Cursor row = host.app.getContentResolver().query(uri, null, null, null, null)) {
            assertFalse(row.moveToFirst());
        }
        assertNull(Realm.getDefaultInstance().where(SongData.class).equalTo("songId", song.getSongId()).findFirst());
        assertEquals(6 + 2, songs.getListView().getAdapter().getCount());
        assertEquals("Song deleted", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
