/*
 * Drives the four smart playlists through the app's UI under Robolectric. Each test writes song
 * fields straight into the Realm store with set(), opens a playlist, and compares the titles on
 * screen and in PlaybackQueue.queue against an expected order. The setting helper moves the slider
 * in the overflow dialog to change a playlist's threshold, and the same list view is read again to
 * see it reload. setUp does nothing, so each test assigns host itself; tearDown closes it and
 * clears the media.folder property that the recently-added test sets before starting the host.
 */
package com.drasarix.solomusicplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.activity.FavoritePlaylistActivity;
import com.drasarix.solomusicplayerpro.customviews.RangeSliderView;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import host.Host;
import io.realm.Realm;

/** Jobs 44-47: the smart playlists (favourites, most played, last played, recently added). */
@RunWith(RobolectricTestRunner.class)
public class SmartPlaylistJobsTest {
    /**
     * One week in milliseconds, 604,800,000; the 7L makes the product long, so multiples such as
     * 20 * WEEK (12,096,000,000) stay past the int range without overflowing.
     */
    private static final long WEEK = 7L * 24 * 3600 * 1000;
    /**
     * Assigned by each test through Host.start, because setUp leaves it unset.
     */
    private Host host;

    @Before
    public void setUp() {
    }

    @After
    public void tearDown() {
        // Each test must have assigned host before this runs, since it is closed here with no null
        // check.
        host.close();
        // Cleared so the temporary folder chosen by the recently-added test does not carry into
        // later tests in the same JVM.
        System.clearProperty("media.folder");
    }

    /** Sets a field of the named songs in the store, as the app's own code does in a transaction. */
    private void set(String field, Object value, String... titles) {
        // Every title must name a song in the store, because findFirst's result is used without a
        // null check.
        Realm realm = Realm.getDefaultInstance();
        // Realm only accepts changes to managed objects inside a write transaction, so all the
        // named songs are changed in one transaction and committed together.
        realm.beginTransaction();
        for (String title : titles) {
            SongData song = realm.where(SongData.class).equalTo("title", title).findFirst();
            if (field.equals("favorite")) {
                song.setFavorite((Boolean) value);
            } else if (field.equals("playCount")) {
                song.setPlayCount((Integer) value);
            } else {
                // Any field name other than favorite and playCount falls through to lastPlayed, so
                // the value must then be a Long, such as now - 5000.
                song.setLastPlayed((Long) value);
            }
        }
        realm.commitTransaction();
    }

    /** Opens a smart playlist from the Playlists tab (0 recently added .. 3 favourites). */
    private AbsListView openSmart(int position) {
        // The playlist rows are reached from the Playlists tab; the tests use 0 for recently
        // added, 1 for most played and 2 for last played.
        host.tap("Playlists");
        host.pickRow("list", position);
        return (AbsListView) host.find("song_list");
    }

    /** The song titles shown (row 0 is the header with play, shuffle and enqueue). */
    private List<String> shown(AbsListView list) {
        List<String> titles = new ArrayList<>();
        // Only the child views currently laid out are read, and the header row has no song_title
        // view, so it is skipped by the null check.
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.song_title);
            if (title != null) {
                titles.add(((TextView) title).getText().toString());
            }
        }
        return titles;
    }

    private List<String> queue() {
        List<String> titles = new ArrayList<>();
        // Reads the static queue in playing order, so the result shows both which songs were
        // queued and in what order.
        for (SongData song : PlaybackQueue.queue) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    private void pick(int itemId) {
        // The overflow icon must be tapped first so the popup exists before the item is chosen by
        // its menu id.
        host.tap("ic_overflow");
        host.popup(itemId);
    }

    /** Overflow "settings", slide to the given value (1-10), then OK. */
    private void setting(int value) {
        pick(R.id.settings);
        MaterialDialog dialog = (MaterialDialog) host.dialog();
        RangeSliderView slider = (RangeSliderView) dialog.getCustomView().findViewById(R.id.range_slider);
        // The thumb radius is a quarter of the slider's height, and the track is taken to run from
        // the left padding plus two radii to the width less the right padding and two radii.
        float radius = slider.getHeight() / 4f;
        float left = slider.getPaddingLeft() + 2 * radius;
        float right = slider.getWidth() - slider.getPaddingRight() - 2 * radius;
        // Values 1 to 10 are spread evenly over nine steps: with left 20 and right 200, value 4
        // gives x = 20 + 180 * 3 / 9 = 80, value 1 gives 20 and value 10 gives 200.
        float x = left + (right - left) * (value - 1) / 9;
        host.touch(slider, x, 1);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Runs the pending main-thread work so the playlist has reloaded before the caller reads
        // the list.
        host.pump();
    }

    private void tap(String id) {
        host.tap(id);
    }

    @Test
    public void favouritesScreenPlaysAndUnfavouritesAndHomeFollows() {
        host = Host.start(true);
        set("favorite", true, "Aurora", "Lamplight", "Paper Boats");
        // Moves to All Songs and back to Home, so the favourites count is read from the Home
        // screen after the store writes.
        tap("All Songs");
        tap("Home");
        assertEquals(3, ((android.support.v7.widget.RecyclerView) host.find("favorite_list")).getAdapter().getItemCount());
        tap("open_favorites");
        assertTrue(host.top() instanceof FavoritePlaylistActivity);
        AbsListView list = (AbsListView) host.find("song_list");
        // All three favourites are shown in this order.
        assertEquals(List.of("Aurora", "Lamplight", "Paper Boats"), shown(list));
        tap("action_play_all");
        assertEquals(List.of("Aurora", "Lamplight", "Paper Boats"), queue());
        // Shuffling replaces the queue rather than adding to it, so its size stays at 3.
        tap("action_shuffle_all");
        assertTrue(PlaybackQueue.shuffled);
        assertEquals(3, PlaybackQueue.getQueueSize());
        // Enqueueing all appends the three favourites again, giving 3 + 3 = 6.
        tap("action_add_all_to_q");
        assertEquals(6, PlaybackQueue.getQueueSize());

        // Child 0 is the header, so child 2 is the second song, Lamplight, whose own overflow menu
        // is opened.
        list.getChildAt(2).findViewById(R.id.ic_overflow).performClick();
        // Pumped so the row's popup is shown before an item is picked from it.
        host.pump();
        host.popup(R.id.unfavorite);
        assertEquals(List.of("Aurora", "Paper Boats"), shown(list));
        assertFalse(Realm.getDefaultInstance().where(SongData.class).equalTo("title", "Lamplight").findFirst().isFavorite());

        // Unfavouriting all first asks for confirmation, so the list is still unchanged until the
        // positive button is pressed.
        pick(R.id.unfavorite_all);
        assertEquals(List.of("Aurora", "Paper Boats"), shown(list));
        ((MaterialDialog) host.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        host.pump();
        assertEquals(List.of(), shown(list));
        // The confirmation clears the favourite flag in the store as well as emptying the list.
        assertEquals(0, Realm.getDefaultInstance().where(SongData.class).equalTo("favorite", true).findAll().size());
        host.back();
        // Back on Home, the favourites section is hidden once no favourites remain.
        assertFalse(host.find("favorite_section").isShown());
    }

    @Test
    public void mostPlayedShowsSongsAtTheThresholdByPlayCount() {
        // Play counts are 5 for Aurora, 3 for Lamplight, 2 for Cobblestone and 1 for Paper Boats;
        // the default threshold lets through counts of 2 and up, highest first.
        host = Host.start(true);
        set("playCount", 2, "Cobblestone");
        set("playCount", 5, "Aurora");
        set("playCount", 3, "Lamplight");
        set("playCount", 1, "Paper Boats");
        AbsListView list = openSmart(1);
        assertEquals(List.of("Aurora", "Lamplight", "Cobblestone"), shown(list));
        tap("action_play_all");
        assertEquals(List.of("Aurora", "Lamplight", "Cobblestone"), queue());

        // A threshold of 3 keeps only 5 and 3, a threshold of 10 keeps none, and a threshold of 1
        // brings back Paper Boats.
        setting(3);
        assertEquals(List.of("Aurora", "Lamplight"), shown(list));
        setting(10);
        assertEquals(List.of(), shown(list));
        setting(1);
        assertEquals(List.of("Aurora", "Lamplight", "Cobblestone", "Paper Boats"), shown(list));
        // The last slider value is stored as the preference.
        assertEquals(1, GeneralPreferences.getMostPlayedPlaylistThreshold(host.app));
    }

    @Test
    public void lastPlayedShowsPlayedSongsNewestFirst() {
        host = Host.start(true);
        // Cobblestone gets the newest lastPlayed but no play count and is left out of the list, so
        // a lastPlayed time alone does not put a song there.
        long now = System.currentTimeMillis();
        set("playCount", 1, "Aurora", "Paper Boats", "Midnight Sun");
        set("lastPlayed", now - 5000, "Aurora");
        set("lastPlayed", now - 1000, "Paper Boats");
        set("lastPlayed", now - 9000, "Midnight Sun");
        set("lastPlayed", now, "Cobblestone");
        AbsListView list = openSmart(2);
        // Newest first: Paper Boats at now - 1000, Aurora at now - 5000, then Midnight Sun at now
        // - 9000.
        assertEquals(List.of("Paper Boats", "Aurora", "Midnight Sun"), shown(list));
        tap("action_play_all");
        assertEquals(List.of("Paper Boats", "Aurora", "Midnight Sun"), queue());
        tap("action_shuffle_all");
        assertTrue(PlaybackQueue.shuffled);
        tap("action_add_all_to_q");
        // The shuffled queue of three plus the three enqueued songs gives 6.
        assertEquals(6, PlaybackQueue.getQueueSize());
    }

    @Test
    public void recentlyAddedShowsSongsAddedWithinTheChosenWeeks() throws IOException {
        // A temporary copy of stubs/media lets the test give each file its own modification time.
        Path media = Files.createTempDirectory("media");
        long now = System.currentTimeMillis();
        try (Stream<Path> files = Files.walk(new File("stubs/media").toPath())) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Relativizing against the source root keeps the copy's folder layout the same as
                // the source's.
                Path copy = media.resolve(new File("stubs/media").toPath().relativize(file).toString());
                // Files.walk lists each directory before its contents, so a directory is created
                // before any file inside it is copied.
                if (Files.isDirectory(file)) {
                    Files.createDirectories(copy);
                    continue;
                }
                Files.copy(file, copy);
                String name = file.getFileName().toString();
                // Aurora is three weeks old, Cobblestone nine, Evening Tide one day (WEEK / 7) and
                // every other file twenty weeks.
                long age = name.contains("Aurora") ? 3 * WEEK : name.contains("Cobblestone") ? 9 * WEEK
                        : name.contains("Evening Tide") ? WEEK / 7 : 20 * WEEK;
                // Set after the copy, because copying gives the new file its own modification
                // time.
                copy.toFile().setLastModified(now - age);
            }
        }
        // Set before Host.start so the host uses this folder when it starts; the path ends with a
        // slash.
        System.setProperty("media.folder", media.toString() + "/");
        host = Host.start(true);
        AbsListView list = openSmart(0);
        // With the default setting only the one-day-old file shows.
        assertEquals(List.of("Evening Tide"), shown(list));
        // Four weeks lets in Aurora at three weeks, and ten weeks adds Cobblestone at nine; the
        // twenty-week files never show, and the order is newest first.
        setting(4);
        assertEquals(List.of("Evening Tide", "Aurora"), shown(list));
        setting(10);
        assertEquals(List.of("Evening Tide", "Aurora", "Cobblestone"), shown(list));
        assertEquals(10, GeneralPreferences.getRecentlyAddedPlaylistTime(host.app));
        tap("action_play_all");
        assertEquals(List.of("Evening Tide", "Aurora", "Cobblestone"), queue());

        // every song has aged out: the list empties and the counts show zero
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (SongData song : realm.where(SongData.class).findAll()) {
            // A dateAdded of 0 puts every song outside any window the slider allows.
            song.setDateAdded(0);
        }
        realm.commitTransaction();
        // Changing the setting makes the list reload from the store, now with nothing inside the
        // window.
        setting(1);
        assertEquals(List.of(), shown(list));
        assertEquals("0 songs", ((TextView) host.find("no_of_songs")).getText().toString());
    }
}
