/*
 * Robolectric tests of the player screen, shuffle and repeat state, play counts and the favourite
 * heart. Each test starts playback through PlaybackJobsTest.playFromAllSongs and then checks three
 * places: the views, the static PlaybackQueue, and Realm rows (SongData, AlbumData, and QueueData
 * with key 1). Static helpers read Realm by title and turn song lists into title lists. tracked()
 * scans the app's tracker hits. The songs here last ten seconds, which is what the label and seek
 * arithmetic below rely on.
 */
package com.drasarix.solomusicplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasarix.solomusicplayerpro.activity.EqualizerActivity;
import com.drasarix.solomusicplayerpro.activity.PlayerActivity;
import com.drasarix.solomusicplayerpro.activity.RateMyAppActivity;
import com.drasarix.solomusicplayerpro.model.AlbumData;
import com.drasarix.solomusicplayerpro.model.QueueData;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.Host;
import io.realm.Realm;

/** Jobs 27, 28, 30 and the player's heart of 44: the player screen, shuffle and repeat, play counts, favourites. */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start(true);
    }

    @After
    public void tearDown() {
        host.close();
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private static SongData stored(String title) {
        // Returns the first SongData with this exact title, as stored now in the default Realm.
        return Realm.getDefaultInstance().where(SongData.class).equalTo("title", title).findFirst();
    }

    private static List<String> titles(List<SongData> songs) {
        List<String> titles = new ArrayList<>();
        for (SongData song : songs) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    private boolean tracked(String action) {
        // Each hit is a map, and a match on its "action" value is enough; no hits, or no matching
        // hit, gives false.
        for (Map<String, String> hit : ((SoloMusicPlayerPro) host.app).getTracker().hits) {
            if (action.equals(hit.get("action"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void thePlayerShowsTheSongAndItsButtonsWork() {
        PlaybackJobsTest.playFromAllSongs(host, 1);
        assertTrue(host.top() instanceof PlayerActivity);
        assertEquals("Aurora", text("songName"));
        assertEquals("Kestrel Bay", text("artist"));
        assertNotNull(((ImageView) host.find("roundedAlbumArt")).getDrawable());
        host.waitSeconds(2);
        // After two seconds the label reads elapsed time, then the total: "0:01 | 0:10" or "0:02 |
        // 0:10". The actual text is the failure message.
        assertTrue(text("duration"), text("duration").matches("0:0[12] \\| 0:10"));

        // a touch at the arc's bottom is the middle of the song
        View arc = host.find("seekArc");
        // The touch is at x = width / 2 and y = height, the bottom middle of the arc. That is half
        // of the ten-second song, so 4700–5600 ms is accepted.
        host.touch(arc, arc.getWidth() / 2f, arc.getHeight());
        int position = PlaybackService.getInstance().getPosition();
        assertTrue("at " + position, position >= 4700 && position < 5600);
        host.waitSeconds(1);
        assertTrue(text("duration"), text("duration").startsWith("0:05") || text("duration").startsWith("0:06"));

        host.tap("Share");
        // The last intent sent outside the app is the chooser; its EXTRA_INTENT is the SEND
        // intent, whose stream is the current song's content URI.
        Intent chooser = host.outside.get(host.outside.size() - 1);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(PlaybackQueue.getCurrentSong().getContentUri(), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(tracked("Share"));

        host.tap("Equalizer");
        assertTrue(host.top() instanceof EqualizerActivity);
        // the player out of sight stops its clock, and starts it again when back
        TextView left = (TextView) host.stack.get(host.stack.size() - 2).get().findViewById(R.id.duration);
        String shown = left.getText().toString();
        host.waitSeconds(1);
        // The label is unchanged after one second while the player is hidden, and it changes after
        // back.
        assertEquals(shown, left.getText().toString());
        host.back();
        host.waitSeconds(1);
        assertNotEquals(shown, text("duration"));
    }

    @Test
    public void theRatePromptShowsWhenReadyAndOnlyWhilePlaying() {
        // The rater's READY_TO_LAUNCH flag is set in its preferences before anything plays.
        host.app.getSharedPreferences("APP_RATER", 0).edit().putBoolean("READY_TO_LAUNCH", true).commit();
        PlaybackJobsTest.playFromAllSongs(host, 1);
        host.tap("play");
        assertTrue(PlaybackService.isPaused());
        // the player opened again, as from the notification
        host.launch(new Intent(host.app, PlayerActivity.class));
        host.pump();
        assertTrue(host.top() instanceof PlayerActivity);
        host.tap("play");
        host.launch(new Intent(host.app, PlayerActivity.class));
        host.pump();
        // The same launch while playing shows RateMyAppActivity on top.
        assertTrue(host.top() instanceof RateMyAppActivity);
    }

    @Test
    public void shuffleAndRepeatAreSavedWithTheQueue() {
        PlaybackJobsTest.playFromAllSongs(host, 1);
        // The queue's titles before shuffling, in All Songs order, to compare with the saved copy
        // and with the order after unshuffling.
        List<String> sorted = titles(PlaybackQueue.queue);
        host.tap("shuffle");
        assertTrue(PlaybackQueue.shuffled);
        // Shuffling keeps the current song, Aurora, current.
        assertEquals("Aurora", PlaybackQueue.getCurrentSong().getTitle());
        host.tap("repeat");
        assertEquals(1, PlaybackQueue.getRepeatMode());
        // A second press takes repeat from 1 to 2.
        host.tap("repeat");
        // The queue state is saved in the QueueData row with key 1: the shuffle flag, repeat mode
        // 2, the unshuffled order and the shuffled queue.
        QueueData saved = Realm.getDefaultInstance().where(QueueData.class).equalTo("key", 1).findFirst();
        assertTrue(saved.isShuffled());
        assertEquals(2, saved.getRepeatMode());
        assertEquals(sorted, titles(saved.getBeforeShuffleSongs()));
        assertEquals(titles(PlaybackQueue.queue), titles(saved.getSongsInQueue()));

        // the next start restores them
        PlaybackQueue.shuffled = false;
        PlaybackQueue.repeatMode = 0;
        PlaybackQueue.loadPlaybackState();
        assertTrue(PlaybackQueue.shuffled);
        assertEquals(2, PlaybackQueue.getRepeatMode());
        assertEquals("Aurora", PlaybackQueue.getCurrentSong().getTitle());

        host.tap("shuffle");
        // Unshuffling puts back the saved order with Aurora at position 0, and repeat goes from 2
        // to 0. The saved row then drops its before-shuffle list.
        host.tap("repeat");
        assertFalse(PlaybackQueue.shuffled);
        assertEquals(sorted, titles(PlaybackQueue.queue));
        assertEquals(0, PlaybackQueue.getPosition());
        saved = Realm.getDefaultInstance().where(QueueData.class).equalTo("key", 1).findFirst();
        assertFalse(saved.isShuffled());
        assertEquals(0, saved.getRepeatMode());
        assertEquals(null, saved.getBeforeShuffleSongs());
    }

    @Test
    public void eachPlayRecordsPlayCountAndLastPlayed() {
        // Taken before playback so lastPlayed can be checked as not earlier than the start of the
        // test.
        long before = System.currentTimeMillis();
        PlaybackJobsTest.playFromAllSongs(host, 1);
        SongData aurora = stored("Aurora");
        assertEquals(1, aurora.getPlayCount());
        assertTrue(aurora.getLastPlayed() >= before);
        // The album's play count and last played time follow its song's: 1, and the same time.
        AlbumData album = Realm.getDefaultInstance().where(AlbumData.class).equalTo("albumId", aurora.getAlbumId()).findFirst();
        assertEquals(1, album.getPlayCount());
        assertEquals(aurora.getLastPlayed(), album.getLastPlayed());
        // The song object in the queue carries the new count as well as the stored row.
        assertEquals(1, PlaybackQueue.getCurrentSong().getPlayCount());

        // repeat one plays the song again at its end: a second play
        host.tap("repeat");
        // Eleven seconds take the ten-second song past its end, so repeat one plays it a second
        // time and counts 2.
        host.waitSeconds(11);
        assertEquals("Aurora", PlaybackQueue.getCurrentSong().getTitle());
        assertEquals(2, stored("Aurora").getPlayCount());
        assertEquals(2, PlaybackQueue.getCurrentSong().getPlayCount());
        host.tap("next");
        assertEquals(1, stored("Cobblestone").getPlayCount());
        // Only songs that were played are counted; Evening Tide was never played and stays 0.
        assertEquals(0, stored("Evening Tide").getPlayCount());
    }

    @Test
    public void theHeartMarksAFavouriteAndDoesNotBlacklistIt() {
        PlaybackJobsTest.playFromAllSongs(host, 1);
        host.tap("shuffle");
        // After shuffling, the same song is looked up in the unshuffled list, so both copies can
        // be checked.
        SongData queued = PlaybackQueue.getCurrentSong();
        SongData backup = PlaybackQueue.originalQueue.get(PlaybackQueue.originalQueue.indexOf(queued));
        host.tap("fav_button");
        SongData aurora = stored("Aurora");
        assertTrue(aurora.isFavorite());
        assertFalse(aurora.isBlacklisted());
        // The heart marks both queue copies as favourites without blacklisting either.
        assertTrue(queued.isFavorite() && backup.isFavorite());
        assertFalse(queued.isBlacklisted() || backup.isBlacklisted());

        // the saved queue keeps the song on the next load, as a favourite
        assertEquals(0, PlaybackQueue.loadPlaybackState());
        assertEquals(7, PlaybackQueue.getQueueSize());
        assertTrue(PlaybackQueue.getCurrentSong().isFavorite());

        // A second tap takes the favourite off both the stored row and the queue's copy.
        host.tap("fav_button");
        assertFalse(stored("Aurora").isFavorite());
        assertFalse(PlaybackQueue.getCurrentSong().isFavorite());
    }
}
