/*
 * Robolectric tests of playlists. A playlist is made from an All Songs row's overflow menu through
 * the add-to-playlist dialog, and each change is checked in two stores: the media library, through
 * content resolver queries, and Realm's PlaylistData. The helpers build on each other:
 * addToPlaylistDialog opens the picker, then createPlaylist types a name and confirms, or
 * addToFirstPlaylist picks the first stored playlist. In the Playlists tab, rows 0 to 3 come
 * before the stored playlists, so the first stored playlist is row 4. Row 1 of All Songs is
 * Aurora, row 2 Cobblestone, row 3 Evening Tide.
 */
package com.drasarix.solomusicplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.AbsListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.activity.PlayerActivity;
import com.drasarix.solomusicplayerpro.activity.PlaylistActivity;
import com.drasarix.solomusicplayerpro.model.PlaylistData;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import host.Host;
import io.realm.Realm;

/** Jobs 36-43: the Playlists tab, creating, adding to, renaming and deleting playlists, the playlist screen. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistJobsTest {
    private Host host;

    @Before
    public void setUp() {
        host = Host.start(true);
    }

    @After
    public void tearDown() {
        host.close();
    }

    private String text(int id) {
        // Resolves a string resource, so assertions follow the app's own texts.
        return host.app.getString(id);
    }

    private AbsListView list(String id) {
        return (AbsListView) host.find(id);
    }

    private void tapRow(AbsListView list, int position) {
        // The adapter position is made relative to the first visible row, since getChildAt counts
        // only visible children.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        host.pump();
    }

    /** Opens the overflow menu of a row and picks an item. */
    private void rowMenu(AbsListView list, int position, int itemId) {
        // Pumps after opening the menu, before picking the item.
        Host.row(list, position).findViewById(R.id.ic_overflow).performClick();
        host.pump();
        host.popup(itemId);
    }

    /** All Songs row (1 = first song) -> add to playlist: the selection dialog. */
    private void addToPlaylistDialog(int row) {
        host.tap("All Songs");
        // The row's overflow menu, not a tap, opens the picker, so no song starts playing.
        rowMenu(list("list"), row, R.id.add_to_playlist);
    }

    private MaterialDialog typeInDialog(String name) {
        MaterialDialog dialog = (MaterialDialog) host.dialog();
        // The pump lets the dialog react to the new text; the positive button's enabled state
        // depends on it, as the create test shows.
        dialog.getInputEditText().setText(name);
        host.pump();
        return dialog;
    }

    private void confirm(MaterialDialog dialog) {
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        host.pump();
    }

    private void createPlaylist(int row, String name) {
        addToPlaylistDialog(row);
        host.tap("create_new");
        confirm(typeInDialog(name));
    }

    /** All Songs row -> add to playlist -> the first stored playlist. */
    private void addToFirstPlaylist(int row) {
        addToPlaylistDialog(row);
        // Row 0 of the picker is the first stored playlist.
        host.pickRow("select_playlist", 0);
    }

    private AbsListView openPlaylistsTab() {
        host.tap("Playlists");
        return list("list");
    }

    /** The media library's names of all playlists. */
    private List<String> libraryPlaylists() {
        List<String> names = new ArrayList<>();
        // try-with-resources closes the cursor even when an assertion in the loop fails.
        try (Cursor c = host.app.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Playlists.NAME}, null, null, null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }

    /** The titles of a playlist's members in the media library, by play order. */
    private List<String> libraryMembers(long playlistId) {
        List<String> titles = new ArrayList<>();
        // Members are ordered by PLAY_ORDER, and each AUDIO_ID is mapped to a title through
        // Realm's songId, so the list shows the playlist's order.
        try (Cursor c = host.app.getContentResolver().query(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                new String[]{MediaStore.Audio.Playlists.Members.AUDIO_ID}, null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER)) {
            while (c.moveToNext()) {
                titles.add(Realm.getDefaultInstance().where(SongData.class).equalTo("songId", c.getLong(0)).findFirst().getTitle());
            }
        }
        return titles;
    }

    private PlaylistData stored(String name) {
        // Returns the first Realm playlist whose name matches exactly; a case-only match is not
        // found.
        return Realm.getDefaultInstance().where(PlaylistData.class).equalTo("playlistName", name).findFirst();
    }

    private List<String> titles(Iterable<SongData> songs) {
        List<String> titles = new ArrayList<>();
        for (SongData song : songs) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    private String rowText(AbsListView list, int position, int id) {
        // Reads a TextView inside a visible row, converting the adapter position as tapRow does.
        return ((TextView) list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id)).getText().toString();
    }

    @Test
    public void playlistsTabListsSmartAndStoredPlaylistsAndItsRowMenuQueues() {
        // The playlist ends with Aurora, then Cobblestone.
        createPlaylist(1, "Road Trip");
        addToFirstPlaylist(2);
        AbsListView tab = openPlaylistsTab();
        assertEquals(text(R.string.recently_added), rowText(tab, 0, R.id.playlist_name));
        assertEquals(text(R.string.favorites), rowText(tab, 3, R.id.playlist_name));
        assertEquals("Road Trip", rowText(tab, 4, R.id.playlist_name));
        assertEquals("2 songs", rowText(tab, 4, R.id.no_of_songs));
        // The tab shows the stored playlist's count of 2 songs, with its duration under a minute
        // shown as "0+ min.".
        assertEquals("0+ min.", rowText(tab, 4, R.id.duration));

        // Play replaces the queue with the playlist's two songs from position 0.
        rowMenu(tab, 4, R.id.play);
        assertEquals(List.of("Aurora", "Cobblestone"), titles(PlaybackQueue.queue));
        assertEquals(0, PlaybackQueue.getPosition());
        // Play next inserts both songs after the current position 0: Aurora, [Aurora,
        // Cobblestone], Cobblestone.
        rowMenu(tab, 4, R.id.play_next);
        assertEquals(List.of("Aurora", "Aurora", "Cobblestone", "Cobblestone"), titles(PlaybackQueue.queue));
        // Add to queue appends two more: 4 + 2 = 6.
        rowMenu(tab, 4, R.id.add_to_queue);
        assertEquals(6, PlaybackQueue.getQueueSize());

        tapRow(tab, 1);
        // Row 1 is a smart playlist with its own screen, checked by class name.
        assertEquals("MostPlayedPlaylistActivity", host.top().getClass().getSimpleName());
        host.back();
        tapRow(tab, 4);
        assertTrue(host.top() instanceof PlaylistActivity);
    }

    @Test
    public void createPlaylistFromTheAddToPlaylistDialogRefusesDuplicateAndEmptyNames() {
        // The media library and Realm both get the new playlist, holding only Aurora.
        createPlaylist(1, "Road Trip");
        assertEquals(text(R.string.playlist_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Road Trip"), libraryPlaylists());
        PlaylistData playlist = stored("Road Trip");
        assertEquals(1, playlist.getNumberOfSongs());
        assertEquals(List.of("Aurora"), libraryMembers(playlist.getPlaylistId()));

        // The duplicate check ignores case, so "road trip" is refused and the library keeps one
        // playlist.
        createPlaylist(2, "road trip");
        assertEquals(text(R.string.playlist_already_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Road Trip"), libraryPlaylists());

        addToPlaylistDialog(2);
        host.tap("create_new");
        MaterialDialog dialog = typeInDialog("Mix");
        // The positive button is enabled for a name and disabled for an empty one.
        assertTrue(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        typeInDialog("");
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        dialog.dismiss();

        // From the playlist screen's own menu, a new playlist gets the screen's songs, here Aurora
        // only.
        tapRow(openPlaylistsTab(), 4);
        host.find("ic_overflow").performClick();
        host.popup(R.id.add_to_playlist);
        host.tap("create_new");
        confirm(typeInDialog("Copy"));
        assertEquals(List.of("Aurora"), libraryMembers(stored("Copy").getPlaylistId()));
    }

    @Test
    public void addSongsToAnExistingPlaylistSkipsThoseAlreadyThere() {
        createPlaylist(1, "Road Trip");
        // Evening Tide is new to the playlist, so it is appended after Aurora.
        addToFirstPlaylist(3);
        assertEquals("1 song added to the playlist", ShadowToast.getTextOfLatestToast());
        PlaylistData playlist = stored("Road Trip");
        assertEquals(2, playlist.getNumberOfSongs());
        assertEquals(List.of("Aurora", "Evening Tide"), libraryMembers(playlist.getPlaylistId()));

        // Aurora is already there, so nothing is added and the count stays 2.
        addToFirstPlaylist(1);
        assertEquals("1 song was already in the playlist", ShadowToast.getTextOfLatestToast());
        assertEquals(2, stored("Road Trip").getNumberOfSongs());
        assertEquals(List.of("Aurora", "Evening Tide"), libraryMembers(playlist.getPlaylistId()));
    }

    @Test
    public void renameAPlaylistFromTheTabAndFromItsScreen() {
        createPlaylist(1, "Road Trip");
        AbsListView tab = openPlaylistsTab();
        // Renaming from the tab updates the library and the row in place.
        rowMenu(tab, 4, R.id.rename_playlist);
        confirm(typeInDialog("Drive"));
        assertEquals(text(R.string.playlist_renamed), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Drive"), libraryPlaylists());
        assertEquals("Drive", rowText(tab, 4, R.id.playlist_name));

        // Renaming from the playlist's screen keeps its song and changes the header text.
        tapRow(tab, 4);
        host.find("ic_overflow").performClick();
        host.popup(R.id.rename_playlist);
        confirm(typeInDialog("Night Drive"));
        assertEquals(List.of("Night Drive"), libraryPlaylists());
        assertEquals(1, stored("Night Drive").getNumberOfSongs());
        assertEquals("Night Drive", ((TextView) host.find("playlist")).getText().toString());
    }

    @Test
    public void deleteAPlaylistFromTheTabAndFromItsScreen() {
        createPlaylist(1, "Road Trip");
        createPlaylist(2, "Drive");
        AbsListView tab = openPlaylistsTab();
        // One adapter row is not counted: 4 smart rows + 2 stored = 6.
        assertEquals(6, tab.getAdapter().getCount() - 1);
        rowMenu(tab, 4, R.id.delete_playlist);
        confirm((MaterialDialog) host.dialog());
        assertEquals(text(R.string.playlist_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(1, libraryPlaylists().size());
        // Deleting one stored playlist leaves 5 rows.
        assertEquals(5, tab.getAdapter().getCount() - 1);

        tapRow(tab, 4);
        host.find("ic_overflow").performClick();
        host.popup(R.id.delete_playlist);
        confirm((MaterialDialog) host.dialog());
        // Deleting from its own screen leaves that screen and removes the last playlist from both
        // stores; 4 rows remain.
        assertFalse(host.top() instanceof PlaylistActivity);
        assertEquals(List.of(), libraryPlaylists());
        assertEquals(0, Realm.getDefaultInstance().where(PlaylistData.class).findAll().size());
        assertEquals(4, tab.getAdapter().getCount() - 1);
    }

    @Test
    public void playlistScreenPlaysShufflesEnqueuesAndShowsTheMiniPlayer() {
        createPlaylist(1, "Road Trip");
        addToFirstPlaylist(2);
        addToFirstPlaylist(3);
        tapRow(openPlaylistsTab(), 4);
        // Play all queues the three songs in playlist order and shows a toast.
        host.tap("action_play_all");
        assertEquals(text(R.string.playing_playlist), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Aurora", "Cobblestone", "Evening Tide"), titles(PlaybackQueue.queue));
        host.tap("action_shuffle_all");
        // Shuffle all makes the queue the three songs, shuffled; add all then appends three more,
        // 3 + 3 = 6.
        assertEquals(3, PlaybackQueue.getQueueSize());
        assertTrue(PlaybackQueue.shuffled);
        host.tap("action_add_all_to_q");
        assertEquals(6, PlaybackQueue.getQueueSize());

        // Row 2 of the song list is Cobblestone, the second song, so row 0 is not a song.
        host.pickRow("song_list", 2);
        assertTrue(host.top() instanceof PlayerActivity);
        assertEquals("Cobblestone", PlaybackQueue.getCurrentSong().getTitle());
        host.back();
        // Back from the player shows the playing bar on the playlist screen.
        assertTrue(host.find("playing_menu_layout").isShown());
    }

    @Test
    public void reorderSongsByDraggingMovesThemInTheLibraryAndReloads() throws Exception {
        createPlaylist(1, "Road Trip");
        addToFirstPlaylist(2);
        addToFirstPlaylist(3);
        tapRow(openPlaylistsTab(), 4);
        DragSortListView songs = (DragSortListView) list("song_list");
        // Dragging row 1 to row 3 moves Aurora after the other two, both in the library's play
        // order and in the reloaded list.
        host.drag("song_list", 1, 3);
        long id = stored("Road Trip").getPlaylistId();
        assertEquals(List.of("Cobblestone", "Evening Tide", "Aurora"), libraryMembers(id));
        assertEquals("Cobblestone", rowText(songs, 1, R.id.song_title));
        assertEquals("Aurora", rowText(songs, 3, R.id.song_title));
    }

    @Test
    public void removeASongFromAPlaylist() {
        createPlaylist(1, "Road Trip");
        addToFirstPlaylist(2);
        tapRow(openPlaylistsTab(), 4);
        AbsListView songs = list("song_list");
        // Removing Aurora from row 1 leaves Cobblestone in the library, in Realm's count and at
        // the list's row 1.
        rowMenu(songs, 1, R.id.remove_from_playlist);
        assertEquals(text(R.string.song_removed), ShadowToast.getTextOfLatestToast());
        PlaylistData playlist = stored("Road Trip");
        assertEquals(List.of("Cobblestone"), libraryMembers(playlist.getPlaylistId()));
        assertEquals(1, playlist.getNumberOfSongs());
        assertEquals("Cobblestone", rowText(songs, 1, R.id.song_title));
        // Two of the list's rows are not songs, so one song remains.
        assertEquals(1, songs.getAdapter().getCount() - 2);
    }

    @Test
    public void renameToTheSameNameAndACancelledDeleteLeaveThePlaylist() {
        createPlaylist(1, "Road Trip");
        AbsListView tab = openPlaylistsTab();
        // Toasts are cleared first, so a count of 0 proves that renaming to the same name showed
        // none.
        ShadowToast.reset();
        rowMenu(tab, 4, R.id.rename_playlist);
        confirm(typeInDialog("Road Trip"));
        assertEquals(0, ShadowToast.shownToastCount());
        rowMenu(tab, 4, R.id.delete_playlist);
        ((MaterialDialog) host.dialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        host.pump();
        assertEquals(List.of("Road Trip"), libraryPlaylists());
        assertEquals("Road Trip", rowText(tab, 4, R.id.playlist_name));
    }
}
