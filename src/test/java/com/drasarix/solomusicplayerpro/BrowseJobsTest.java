/*
 * Exercises the browser screen through the test Host. Each test starts the app, drives the
 * navigation drawer and taps views by name or label, then checks the fragment in R.id.container,
 * the top activity, Realm song rows and the static PlaybackQueue. The helpers openTab, tab, text
 * and playing wrap those repeated steps. Tests whose settings must apply at launch write them
 * before Host.start. The job8 test that swaps the media folder restores the system property
 * afterwards, so later starts scan the usual stub folder. tearDown closes whichever host the test
 * last started.
 */
package com.drasarix.solomusicplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drasarix.solomusicplayerpro.activity.AboutActivity;
import com.drasarix.solomusicplayerpro.activity.BrowserActivity;
import com.drasarix.solomusicplayerpro.activity.FavoritePlaylistActivity;
import com.drasarix.solomusicplayerpro.activity.PlayerActivity;
import com.drasarix.solomusicplayerpro.activity.RecentlyAddedPlaylistActivity;
import com.drasarix.solomusicplayerpro.activity.SettingsActivity;
import com.drasarix.solomusicplayerpro.fragments.AlbumsFragment;
import com.drasarix.solomusicplayerpro.fragments.AllSongsFragment;
import com.drasarix.solomusicplayerpro.fragments.ArtistFragment;
import com.drasarix.solomusicplayerpro.fragments.FolderFragment;
import com.drasarix.solomusicplayerpro.fragments.GenreFragment;
import com.drasarix.solomusicplayerpro.fragments.HomeFragment;
import com.drasarix.solomusicplayerpro.fragments.PlaylistFragment;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;

import host.Host;
import io.realm.Realm;


/** Jobs 6-10 and 17: the browser and its drawer, Home, Surprise me, Power shuffle and Sort, All songs. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {
    /**
     * JUnit gives each test a fresh temporary folder and removes it afterwards; only the
     * larger-library Surprise me test uses it.
     */
    @Rule public TemporaryFolder temp = new TemporaryFolder();
    private Host host;

    @After
    public void tearDown() {
        host.close();
    }

    /** Opens the drawer (at once: nothing draws its slide here) and picks an entry. */
    private void openTab(String entry) {
        ((DrawerLayout) host.find("drawer_layout")).openDrawer(Gravity.START, false);
        host.pump();
        host.tap(entry);
    }

    private Fragment tab() {
        // The current tab is whatever fragment sits in R.id.container of the top activity; this is
        // null if none has been added there.
        return host.top().getFragmentManager().findFragmentById(R.id.container);
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private String playing() {
        // Only meaningful once something has been queued, since it reads the title of the queue's
        // current song.
        return PlaybackQueue.getCurrentSong().getTitle();
    }

    @Test
    public void job6_eachDrawerEntryOpensItsTab() {
        host = Host.start(true);
        // "Ask every time": Home with the drawer open
        assertTrue(tab() instanceof HomeFragment);
        assertTrue(((DrawerLayout) host.find("drawer_layout")).isDrawerOpen(Gravity.START));
        // Each row pairs a drawer label with the fragment class it must put in the container. Home
        // comes last, so the loop ends on the tab the test began with.
        Object[][] entries = {{"All Songs", AllSongsFragment.class}, {"Albums", AlbumsFragment.class},
                {"Artists", ArtistFragment.class}, {"Genres", GenreFragment.class}, {"Folders", FolderFragment.class},
                {"Playlists", PlaylistFragment.class}, {"Home", HomeFragment.class}};
        for (Object[] entry : entries) {
            openTab((String) entry[0]);
            assertEquals(entry[1], tab().getClass());
        }
        // Settings and About start activities rather than swapping tabs, so they are checked
        // through host.top() instead of tab().
        openTab("Settings");
        assertTrue(host.top() instanceof SettingsActivity);
        // Going back returns to the browser, so the drawer can be opened again to reach About.
        host.back();
        // About sits below the fold of the drawer
        ((DrawerLayout) host.find("drawer_layout")).openDrawer(Gravity.START, false);
        host.find("left_drawer").scrollBy(0, 1000);
        host.tap("About");
        assertTrue(host.top() instanceof AboutActivity);
    }

    @Test
    public void job6_theDefaultLaunchScreenSettingIsHonoured() {
        // The preference is written before Host.start, so the browser opens straight on Playlists
        // and, unlike "Ask every time", leaves the drawer closed.
        GeneralPreferences.setDefaultLaunchScreen(RuntimeEnvironment.getApplication(), "Playlist");
        host = Host.start(true);
        assertTrue(tab() instanceof PlaylistFragment);
        assertFalse(((DrawerLayout) host.find("drawer_layout")).isDrawerOpen(Gravity.START));
        host.close();
        // host.app is still usable as a Context after close, so the next launch preference can be
        // written before the second start.
        GeneralPreferences.setDefaultLaunchScreen(host.app, "All Songs");
        host = Host.start(true);
        assertTrue(tab() instanceof AllSongsFragment);
    }

    @Test
    public void job7_homeShowsTotalsRecentAndFavouritesAndPlaysFromATap() {
        host = Host.start(true);
        // The stub library holds seven songs, and the minutes total for them reads "1".
        assertEquals("7", text("no_of_songs"));
        assertEquals("1", text("no_of_minutes"));
        assertEquals(7, ((RecyclerView) host.find("recently_added_list")).getAdapter().getItemCount());
        // The favourites section is not shown at all while no song is marked favourite.
        assertFalse("no favourites yet", host.find("favorite_section").isShown());

        // Favourites are written straight into Realm inside a transaction. Polar Night also gets
        // four plays, so the two favourites differ in play count.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(SongData.class).equalTo("title", "Lamplight").findFirst().setFavorite(true);
        SongData most = realm.where(SongData.class).equalTo("title", "Polar Night").findFirst();
        most.setFavorite(true);
        most.setPlayCount(4);
        realm.commitTransaction();
        // Leaving Home and coming back rebuilds it, so the new Home must show the two favourites
        // written above.
        openTab("All Songs");
        openTab("Home");
        RecyclerView favourites = (RecyclerView) host.find("favorite_list");
        assertEquals(2, favourites.getAdapter().getItemCount());
        // Clicking the second of the two favourites must play Lamplight, with a queue holding only
        // those two songs, not the whole library.
        favourites.getChildAt(1).performClick();
        host.pump();
        assertTrue(host.top() instanceof PlayerActivity);
        assertEquals(2, PlaybackQueue.getQueueSize());
        assertEquals("Lamplight", playing());
        assertTrue(PlaybackService.isActive());

        host.back();
        ((RecyclerView) host.find("recently_added_list")).getChildAt(0).performClick();
        host.pump();
        assertEquals(7, PlaybackQueue.getQueueSize());
        host.back();
        host.tap("open_recently_added");
        assertTrue(host.top() instanceof RecentlyAddedPlaylistActivity);
        host.back();
        host.tap("open_favorites");
        assertTrue(host.top() instanceof FavoritePlaylistActivity);
    }

    @Test
    public void job8_surpriseMeAsksOnceThenPlaysUpToTenSongs() {
        host = Host.start(true);
        openTab("Home");
        host.tap("surprise");
        // On a first launch the Surprise me tap shows the explanation dialog before anything
        // plays.
        assertNotNull(host.dialog());
        ((CheckBox) host.find("checkbox")).setChecked(true);
        host.tap("OK");
        assertFalse(GeneralPreferences.getShouldShowSurpriseMeMessage(host.app));
        assertTrue(host.top() instanceof PlayerActivity);
        assertEquals(7, PlaybackQueue.getQueueSize());
        // Copying the queue into a set shows that its seven entries are all distinct.
        assertEquals(7, new HashSet<>(PlaybackQueue.queue).size());
        assertTrue(PlaybackService.isActive());

        // "don't show again": the next tap plays at once
        host.back();
        // Clearing the queue by hand means the size checked below can come only from the second
        // Surprise me tap.
        PlaybackQueue.queue = null;
        host.tap("surprise");
        assertNull(host.dialog());
        assertTrue(host.top() instanceof PlayerActivity);
        assertEquals(7, PlaybackQueue.getQueueSize());
    }

    @Test
    public void job8_cancellingOrLeavingTheBoxUnticked() {
        host = Host.start(true);
        openTab("Home");
        host.tap("surprise");
        // Cancel closes the dialog and plays nothing: the browser stays on top and the queue stays
        // empty.
        host.tap("Cancel");
        assertNull(host.dialog());
        assertTrue(host.top() instanceof BrowserActivity);
        assertFalse(PlaybackQueue.hasSongs());
        // OK with the box unticked plays and asks again next time
        host.tap("surprise");
        host.tap("OK");
        assertTrue(host.top() instanceof PlayerActivity);
        // With the box left unticked, the preference stays true, so the dialog appears again on
        // the next tap.
        assertTrue(GeneralPreferences.getShouldShowSurpriseMeMessage(host.app));
        host.back();
        host.tap("surprise");
        assertNotNull(host.dialog());
    }

    @Test
    public void job8_fromALargerLibraryTenOfTheNeverPlayedSongsArePicked() throws Exception {
        // fourteen songs: each file twice
        File media = temp.newFolder("media");
        // Each subfolder of stubs/media is flattened into the temporary folder, and every file is
        // copied twice, once under a "copy " prefix. The seven stub files therefore give fourteen
        // songs.
        for (File songs : new File("stubs/media").listFiles()) {
            for (File file : songs.listFiles()) {
                Files.copy(file.toPath(), new File(media, file.getName()).toPath());
                Files.copy(file.toPath(), new File(media, "copy " + file.getName()).toPath());
            }
        }
        // The old value is kept for restoring. When it was unset, the finally block falls back to
        // "stubs/media/".
        String folder = System.getProperty("media.folder");
        System.setProperty("media.folder", media.getPath());
        // try/finally puts the property back even if the start throws, so a failure here cannot
        // redirect later tests to the temporary folder.
        try {
            host = Host.start(true);
        } finally {
            System.setProperty("media.folder", folder == null ? "stubs/media/" : folder);
        }
        // With the message switched off, the Surprise me tap plays at once without the dialog.
        GeneralPreferences.setShouldShowSurpriseMeMessage(host.app, false);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Both copies of Aurora get five plays. That leaves twelve never-played songs, more than
        // ten, so the pick must stop at ten and must skip Aurora.
        for (SongData played : realm.where(SongData.class).equalTo("title", "Aurora").findAll()) {
            played.setPlayCount(5);
        }
        realm.commitTransaction();
        openTab("Home");
        host.tap("surprise");
        assertEquals(10, new HashSet<>(PlaybackQueue.queue).size());
        for (SongData song : PlaybackQueue.queue) {
            assertFalse("played before", song.getTitle().equals("Aurora"));
        }
    }

    @Test
    public void job9and17_powerShuffleAndSortShowTheComingNextMessage() {
        host = Host.start(true);
        openTab("Home");
        host.tap("power_shuffle");
        // Power shuffle only shows the coming_next text; OK dismisses it and queues nothing.
        assertEquals(host.app.getString(R.string.coming_next), text("content"));
        host.tap("OK");
        assertNull(host.dialog());
        assertFalse(PlaybackQueue.hasSongs());

        openTab("All Songs");
        host.tap("ic_overflow");
        // Sort sits in the All Songs overflow popup and shows the same coming_next message.
        host.popup(R.id.sort);
        assertEquals(host.app.getString(R.string.coming_next), text("content"));
        host.tap("OK");
        assertNull(host.dialog());
    }

    @Test
    public void job10_allSongsListsPlaysShufflesAndQueues() {
        host = Host.start(true);
        openTab("All Songs");
        AbsListView list = (AbsListView) host.find("list");
        // the header, the seven songs by title, the footer
        assertEquals(9, list.getAdapter().getCount());
        // Position 0 is the header, so songs run from 1 to 7 in title order: Aurora first at 1 and
        // Polar Night last at 7.
        assertEquals("Aurora", ((SongData) list.getAdapter().getItem(1)).getTitle());
        assertEquals("Polar Night", ((SongData) list.getAdapter().getItem(7)).getTitle());

        host.tap("action_play_all");
        // Play all confirms with the playing_all_songs toast and starts from the first title,
        // Aurora.
        assertEquals(host.app.getString(R.string.playing_all_songs), ShadowToast.getTextOfLatestToast());
        assertEquals("Aurora", playing());
        assertTrue(PlaybackService.isActive());

        host.tap("action_shuffle_all");
        // Shuffle all marks the queue shuffled, restarts it at position 0, and keeps the same
        // seven distinct songs.
        assertTrue(PlaybackQueue.shuffled);
        assertEquals(0, PlaybackQueue.getPosition());
        assertEquals(7, new HashSet<>(PlaybackQueue.queue).size());

        host.tap("action_add_all_to_q");
        // Adding all to the queue appends the seven songs to the seven already queued, so the size
        // becomes 7 + 7 = 14.
        assertEquals(14, PlaybackQueue.getQueueSize());

        // Row 3 is the third title after the header, Evening Tide. Picking it replaces the queue
        // with the seven songs, so the size drops back to 7 instead of growing to 15.
        host.pickRow("list", 3);
        assertTrue(host.top() instanceof PlayerActivity);
        assertEquals(7, PlaybackQueue.getQueueSize());
        assertEquals("Evening Tide", playing());
    }
}
