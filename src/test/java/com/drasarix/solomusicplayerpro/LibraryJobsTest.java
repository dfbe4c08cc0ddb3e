/*
 * Robolectric tests that drive the library screens from the app's first screen: open a tab from
 * the drawer, tap a grid or list row, then check which activity is on top, the labels it shows and
 * the titles in the static PlaybackQueue.queue. The static helpers take the Host as an argument
 * and give it a pump after each click, so every assertion sees the click's effects. The tests
 * share app-wide state that the test code itself reads and changes: the playback queue, the
 * default Realm and the default EventBus. The last two tests delete Realm rows or clear "up to
 * date" preference flags, then check that the shown tab reacts.
 */
package com.drasarix.solomusicplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.app.ListFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.drasarix.solomusicplayerpro.activity.AlbumActivity;
import com.drasarix.solomusicplayerpro.activity.ArtistActivity;
import com.drasarix.solomusicplayerpro.activity.GenreActivity;
import com.drasarix.solomusicplayerpro.activity.PlayerActivity;
import com.drasarix.solomusicplayerpro.event.DataUpdateEvent;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.model.AlbumData;
import com.drasarix.solomusicplayerpro.model.ArtistData;
import com.drasarix.solomusicplayerpro.model.GenreData;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.Host;
import io.realm.Realm;
import io.realm.RealmObject;


/** Jobs 11 to 15: albums, album screen, artists, genres and folders, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
    /**
     * Made fresh in setUp and closed in tearDown, so every test starts at the app's first screen.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start(true);
    }

    @After
    public void tearDown() {
        // JUnit runs this after a failing test too, so a broken test still closes its host.
        host.close();
    }

    /** Picks a drawer entry by its highlighter's id and returns the tab it shows. */
    static Fragment tab(Host host, String highlighter) {
        ((View) host.find(highlighter).getParent()).performClick();
        // The fragment is read only after pumping, so R.id.container holds the tab that was just
        // picked.
        host.pump();
        return host.top().getFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * getChildAt counts only the visible children, so the adapter position is made relative to the
     * first visible row; for example, position 5 with row 3 first on screen gives child 2. A row
     * that is off screen gives no child.
     */
    static void row(Host host, AbsListView list, int position) {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        host.pump();
    }

    static String text(Host host, String id) {
        // The id is a resource name string, so a view whose id is missing or is not a TextView
        // fails the test here.
        return ((TextView) host.find(id)).getText().toString();
    }

    static List<String> queueTitles() {
        // The titles keep the queue's order, so assertions against List.of(...) check both which
        // songs are queued and their order.
        List<String> titles = new ArrayList<>();
        for (SongData song : PlaybackQueue.queue) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    @Test
    public void theAlbumsGridOpensTheTappedAlbum() {
        tab(host, "album_highlighter");
        AbsListView grid = (AbsListView) host.find("album_gridview");
        // The grid shows four albums, and position 1 is the second of them.
        assertEquals(4, grid.getAdapter().getCount());
        row(host, grid, 1);
        assertTrue(host.top() instanceof AlbumActivity);
        assertEquals("Northern Lights", text(host, "album"));
        assertEquals("Kestrel Bay", text(host, "artist"));
        assertEquals("3 songs", text(host, "no_of_songs"));
    }

    @Test
    public void theAlbumScreenPlaysShufflesEnqueuesAndOffersItsMenus() {
        // This opens the same album as the test above: the second cell of the albums grid.
        row(host, (AbsListView) tab(host, "album_highlighter").getView().findViewById(R.id.album_gridview), 1);
        AlbumActivity album = (AlbumActivity) host.top();
        // Play all puts the album's three songs in order and starts the service; the one-second
        // wait lets the playback start before isActive is read.
        host.find("action_play_all").performClick();
        host.waitSeconds(1);
        assertEquals(List.of("Aurora", "Polar Night", "Midnight Sun"), queueTitles());
        assertTrue(PlaybackService.isActive());
        assertEquals("Aurora", PlaybackQueue.getCurrentSong().getTitle());

        // Add all appends the three songs again: 3 + 3 = 6.
        host.find("action_add_all_to_q").performClick();
        assertEquals(6, PlaybackQueue.getQueueSize());
        // Shuffle all replaces the queue with the album's three songs, shuffled, so the size drops
        // back to 3.
        host.find("action_shuffle_all").performClick();
        assertEquals(3, PlaybackQueue.getQueueSize());
        assertTrue(PlaybackQueue.shuffled);

        // a row tap plays the album from that song and opens the player
        row(host, album.getListView(), 2);
        // Row 2 is Polar Night, the second song, so row 0 of this list is not a song. Playing from
        // a row also clears the shuffle flag.
        assertTrue(host.top() instanceof PlayerActivity);
        assertEquals("Polar Night", PlaybackQueue.getCurrentSong().getTitle());
        assertFalse(PlaybackQueue.shuffled);
        // Back returns to the album screen, which the rest of the test still drives through the
        // album reference.
        host.back();

        // the row menu: play Midnight Sun next
        album.getListView().getChildAt(3).findViewById(R.id.ic_overflow).performClick();
        // Child 3 is Midnight Sun. Play next puts it right after the current position, and the
        // queue grows from 3 to 4.
        host.popup(R.id.play_next);
        assertEquals("Midnight Sun", PlaybackQueue.queue.get(PlaybackQueue.getPosition() + 1).getTitle());
        assertEquals(4, PlaybackQueue.getQueueSize());

        // the screen menu: add the album to a playlist
        host.find("ic_overflow").performClick();
        // The screen's own overflow menu, unlike a row menu, offers the playlist picker as a
        // dialog.
        host.popup(R.id.add_to_playlist);
        assertNotNull(host.dialog());
        assertEquals("Add to playlist", text(host, "dialog_title"));
    }

    @Test
    public void theArtistScreenPlaysItsSongsAndOpensItsAlbums() {
        ListFragment artists = (ListFragment) tab(host, "artist_highlighter");
        // Three artists plus one more row in the adapter; row 1 is the first artist, Mira Vale.
        assertEquals(3 + 1, artists.getListView().getAdapter().getCount());
        row(host, artists.getListView(), 1);
        assertTrue(host.top() instanceof ArtistActivity);
        assertEquals("Mira Vale", text(host, "artist"));
        assertEquals("2 albums", text(host, "no_of_albums"));

        AbsListView songs = (AbsListView) host.find("all_songs_list");
        // In this song list, row 0 is already a song, unlike the album list above.
        assertEquals(3, songs.getAdapter().getCount());
        row(host, songs, 0);
        assertTrue(host.top() instanceof PlayerActivity);
        // A tap queues all three of the artist's songs, with the tapped song as the current one.
        assertEquals(3, PlaybackQueue.getQueueSize());
        assertEquals(songs.getAdapter().getItem(0), PlaybackQueue.getCurrentSong());
        host.back();

        host.find("ic_overflow").performClick();
        // Add to queue appends the artist's three songs: 3 + 3 = 6.
        host.popup(R.id.add_to_queue);
        assertEquals(6, PlaybackQueue.getQueueSize());

        host.tap("albums");
        AbsListView albums = (AbsListView) host.find("album_gridview");
        // The artist's albums tab lists its two albums, and opening one shows the same artist.
        assertEquals(2, albums.getAdapter().getCount());
        row(host, albums, 0);
        assertTrue(host.top() instanceof AlbumActivity);
        assertEquals("Mira Vale", text(host, "artist"));
    }

    @Test
    public void aGenreRowTapStartsPlayback() {
        ListFragment genres = (ListFragment) tab(host, "genre_highlighter");
        // Four genres plus one extra row in the adapter.
        assertEquals(4 + 1, genres.getListView().getAdapter().getCount());
        row(host, genres.getListView(), 0);
        GenreActivity genre = (GenreActivity) host.top();
        // Two of the genre list's rows are not songs, so the song count is the adapter count minus
        // 2. Row 1 is the first song, and tapping it queues every song of the genre.
        int count = genre.getListView().getAdapter().getCount() - 2;
        assertTrue(count > 0);
        row(host, genre.getListView(), 1);
        host.waitSeconds(1);
        assertTrue(host.top() instanceof PlayerActivity);
        assertEquals(count, PlaybackQueue.getQueueSize());
        assertTrue(PlaybackService.isActive());
    }

    @Test
    public void foldersDescendGoUpAndPlayASong() {
        ListFragment folders = (ListFragment) tab(host, "folder_highlighter");
        AbsListView list = folders.getListView();
        // The folder name and the row count are recorded at the top level, so going up can be
        // checked against them.
        String top = text(host, "current_folder_name");
        int topRows = list.getAdapter().getCount();
        row(host, list, 1);
        String inner = text(host, "current_folder_name");
        assertFalse(inner.equals(top));
        // up by the header row
        host.tap("up_folder_layout");
        // The header row leads up one level, back to the same number of rows as at the top.
        assertEquals(topRows, list.getAdapter().getCount());
        // down again, then up by the back key
        row(host, list, 1);
        // At an inner folder, the back key goes up a level and does not leave the browser, which
        // the next assertions show.
        host.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.pump();
        assertEquals(topRows, list.getAdapter().getCount());
        assertTrue(host.top() instanceof com.drasarix.solomusicplayerpro.activity.BrowserActivity);

        // Two taps on row 1 first go down a folder and then play a song. The current song's path
        // must match the first queued song, so the tapped song starts the queue.
        row(host, list, 1);
        row(host, list, 1);
        host.waitSeconds(1);
        assertTrue(host.top() instanceof PlayerActivity);
        assertTrue(PlaybackService.isActive());
        assertEquals(PlaybackQueue.getCurrentSong().getPath(), PlaybackQueue.queue.get(0).getPath());
    }

    /** G5: the albums, artists and genres tabs reload on their own data event and stop listening when left. */
    @Test
    public void theTabsReloadOnTheirDataEventWhileShown() {
        // Each entry holds a drawer highlighter id, the Realm model class the tab shows, and the
        // DataUpdateEvent number that tab answers to.
        Object[][] tabs = {{"album_highlighter", AlbumData.class, 12}, {"artist_highlighter", ArtistData.class, 13},
                {"genre_highlighter", GenreData.class, 14}};
        Realm realm = Realm.getDefaultInstance();
        for (Object[] t : tabs) {
            Fragment fragment = tab(host, (String) t[0]);
            // The albums tab is a grid with its own id; the artist and genre tabs use the standard
            // ListFragment list id.
            AbsListView list = (AbsListView) fragment.getView().findViewById(t[0].equals("album_highlighter") ? R.id.album_gridview : android.R.id.list);
            int shown = list.getAdapter().getCount();
            // The first stored object of the tab's class is deleted inside a write transaction, so
            // the tab can lose one row once it reloads.
            realm.beginTransaction();
            ((RealmObject) realm.where((Class<RealmObject>) t[1]).findFirst()).deleteFromRealm();
            realm.commitTransaction();
            // Event 99 is not the tab's number, so the count must stay unchanged: the tab reloads
            // only on its own event.
            EventBus.getDefault().post(new DataUpdateEvent(99));
            assertEquals(shown, list.getAdapter().getCount());
            // The tab's own number makes it reload, and it shows one row fewer.
            EventBus.getDefault().post(new DataUpdateEvent((Integer) t[2]));
            assertEquals(shown - 1, list.getAdapter().getCount());
            // After moving to home, the fragment that was left must no longer be registered on the
            // default EventBus.
            tab(host, "home_highlighter");
            assertFalse(EventBus.getDefault().isRegistered(fragment));
        }
    }

    /** G1: the artist and folder tabs rebuild stale data through the service's own action names. */
    @Test
    public void staleArtistAndFolderDataAreRebuilt() {
        // Both flags are cleared before either tab opens, so each assertion shows that opening
        // that tab set its flag back to true.
        GeneralPreferences.setArtistDataUpToDate(host.app, false);
        GeneralPreferences.setFolderDataUpToDate(host.app, false);
        tab(host, "artist_highlighter");
        assertTrue(GeneralPreferences.getArtistDataUpToDate(host.app));
        tab(host, "folder_highlighter");
        assertTrue(GeneralPreferences.getFolderDataUpToDate(host.app));
    }
}
