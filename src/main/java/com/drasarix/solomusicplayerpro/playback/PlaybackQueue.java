/*
 * Holds the playback queue in static fields that the whole app shares, and keeps it mirrored in
 * one Realm QueueData row with key 1. Edits change the in-memory lists first, then most of them
 * call savePlaybackState, which overwrites that row. When the queue is shuffled, originalQueue
 * holds the order from before the shuffle, and each edit is applied to it as well so unshuffling
 * brings back an up-to-date list. loadPlaybackState rebuilds the fields from the row, keeping only
 * songs that are still in the store and not blacklisted.
 */
package com.drasarix.solomusicplayerpro.playback;

import com.drasarix.solomusicplayerpro.event.QueueReloadEvent;
import com.drasarix.solomusicplayerpro.model.QueueData;
import com.drasarix.solomusicplayerpro.model.SongData;

import org.greenrobot.eventbus.EventBus;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Collections;
import java.util.Random;

@SuppressWarnings("WeakerAccess")
public class PlaybackQueue {

    /**
     * Songs in play order; position indexes into this list.
     */
    public static RealmList<SongData> queue = null;
    /**
     * Order from before the shuffle, set by backupQueue; null whenever no shuffle is active,
     * because setQueue, resetQueue and restoreQueue all clear it.
     */
    public static RealmList<SongData> originalQueue = null;
    /**
     * Cached size that methods refresh before they use it, so reading it directly may give a stale
     * value; getQueueSize computes it fresh.
     */
    public static int queueSize = 0;
    /**
     * -1 means no current song, as after resetQueue.
     */
    public static int position = -1;
    public static int repeatMode = 0;
    public static boolean shuffled = false;
    /**
     * Set by every edit and cleared by savePlaybackState.
     */
    public static boolean changed = false;

    /**
     * Reloads the queue from the key-1 row and drops entries whose song no longer exists or is
     * blacklisted. Returns how many were dropped. The QueueReloadEvent is posted even when no row
     * is stored.
     */
    public static int loadPlaybackState() {
        int removed = 0;

        Realm realm = Realm.getDefaultInstance();
        QueueData queueData = realm.where(QueueData.class).equalTo("key", 1).findFirst();

        if (queueData != null) {
            if (queueData.getBeforeShuffleSongs() != null) {
                if (originalQueue == null) {
                    originalQueue = new RealmList<>();
                } else {
                    originalQueue.clear();
                }
                // copyFromRealm gives detached objects, so the static lists stay usable after
                // realm.close() below.
                originalQueue.addAll(realm.copyFromRealm(queueData.getBeforeShuffleSongs()));
            } else {
                originalQueue = null;
            }

            // position starts at 0 so that a row with no song list still leaves a defined
            // position.
            position = 0;
            repeatMode = queueData.getRepeatMode();
            shuffled = queueData.isShuffled();
            queueSize = 0;

            RealmList<SongData> songList = queueData.getSongsInQueue();
            if (songList != null) {
                if (queue == null) {
                    queue = new RealmList<>();
                } else {
                    queue.clear();
                }
                for (SongData data : songList) {
                    // The saved entry is matched again against the live song table, so a song now
                    // blacklisted is dropped even though its row still exists.
                    SongData tempSong = realm.where(SongData.class)
                            .equalTo("songId", data.getSongId())
                            .equalTo("blacklisted", false)
                            .findFirst();
                    if (tempSong != null) {
                        queue.add(realm.copyFromRealm(tempSong));
                    } else {
                        ++removed;
                        if (originalQueue != null && originalQueue.contains(data)) {
                            originalQueue.remove(data);
                        }
                    }
                }
                queueSize = queue.size();
                // A song deleted from the store has already left the saved list, so the count of
                // dropped songs comes from the saved size.
                removed = queueData.realmGet$numberOfSongs() - queueSize;
                // An out-of-range saved index falls back to the first song; for example, a saved 7
                // with 5 songs left becomes 0.
                position = queueData.getCurrentSongPosition();
                if (position >= queueSize || position < 0) {
                    position = 0;
                }
            } else {
                queue = null;
            }

            if (removed > 0) {
                changed = true;
            }
        }
        realm.close();
        // Posted even when no row was found, so listeners refresh in every case.
        EventBus.getDefault().post(new QueueReloadEvent());

        return removed;
    }

    public static boolean hasSongs() {
        return queue != null && !queue.isEmpty();
    }

    /**
     * Builds a new QueueData with key 1 and lets copyToRealmOrUpdate overwrite the stored row;
     * fields left unset on the new object replace the stored ones too.
     */
    public static void savePlaybackState() {
        Realm realm = Realm.getDefaultInstance();
        QueueData queueData = new QueueData();
        queueData.setKey(1);
        queueData.setSongsInQueue(queue);
        queueData.setBeforeShuffleSongs(originalQueue);
        queueData.setCurrentSongPosition(position);
        queueData.setShuffled(shuffled);
        queueData.setRepeatMode(repeatMode);
        // Sets queueSize from the list itself, so it is correct after every save.
        queueSize = (queue != null) ? queue.size() : 0;
        queueData.setNumberOfSongs(queueSize);

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(queueData);
        realm.commitTransaction();
        realm.close();
        changed = false;
    }

    /**
     * Persists the empty state right away, so a later loadPlaybackState finds no songs.
     */
    public static void resetQueue() {
        queue = null;
        originalQueue = null;
        position = -1;
        shuffled = false;
        repeatMode = 0;
        queueSize = 0;
        savePlaybackState();
    }

    /**
     * A new queue always starts unshuffled with repeat mode 0 and no backup, even if a shuffle was
     * active before.
     */
    public static void setQueue(RealmList<SongData> songList, int startPosition) {
        shuffled = false;
        repeatMode = 0;
        position = startPosition;
        originalQueue = null;
        if (queue == null) {
            queue = new RealmList<>();
        } else {
            queue.clear();
        }
        if (songList != null) {
            // Copies the songs into this class's own list, so later edits here do not change the
            // caller's list.
            queue.addAll(songList);
        }
        queueSize = (queue != null) ? queue.size() : 0;
        savePlaybackState();
    }

    /**
     * Snapshots the current order into originalQueue, reusing the list if it exists. Callers must
     * call this before reordering, as shuffleQueue does.
     */
    public static void backupQueue() {
        if (originalQueue == null) {
            originalQueue = new RealmList<>();
        } else {
            originalQueue.clear();
        }
        if (queue != null) {
            originalQueue.addAll(queue);
        }
        changed = true;
    }

    /**
     * Does nothing when no backup exists. Otherwise it copies the backup back into queue and
     * discards it, so shuffled state no longer has a list behind it; position is not changed here.
     */
    public static void restoreQueue() {
        if (originalQueue != null) {
            if (queue == null) {
                queue = new RealmList<>();
            } else {
                queue.clear();
            }
            queue.addAll(originalQueue);
            originalQueue.clear();
            originalQueue = null;
            changed = true;
        }
    }

    //Now playing setter methods
    public static void setRepeatMode(int newRepeatMode) {
        Realm realm = Realm.getDefaultInstance();

        QueueData result = realm.where(QueueData.class).equalTo("key", 1).findFirst();
        if (result != null) {
            repeatMode = newRepeatMode;
            realm.beginTransaction();

            result.setRepeatMode(repeatMode);

            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * Like setRepeatMode, this does nothing at all when no queue row is stored.
     */
    public static void setShuffled(boolean newShuffled) {
        Realm realm = Realm.getDefaultInstance();

        QueueData result = realm.where(QueueData.class).equalTo("key", 1).findFirst();
        if (result != null) {
            shuffled = newShuffled;
            realm.beginTransaction();

            result.setShuffled(shuffled);

            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * Accepts any value without range checks; getCurrentSong returns null for an index outside the
     * queue.
     */
    public static void setPosition(int newPosition) {
        position = newPosition;
        changed = true;
        savePlaybackState();
    }

    /**
     * Marks the current song in both lists. The backup copy is found with contains and indexOf,
     * since its index differs from position after a shuffle.
     */
    public static void setCurrentFavorite(boolean favorite) {
        if (queue != null && !queue.isEmpty()) {
            queueSize = queue.size();
            if (position >= 0 && position < queueSize) {
                queue.get(position).setFavorite(favorite);
                if (originalQueue != null && !originalQueue.isEmpty()) {
                    SongData currentSong = queue.get(position);
                    if (originalQueue.contains(currentSong)) {
                        int indexOfCurrent = originalQueue.indexOf(currentSong);
                        originalQueue.get(indexOfCurrent).setFavorite(favorite);
                    }
                }

                changed = true;
                savePlaybackState();
            }
        }
    }

    // Replaces the current song in the queue and, if present, in the pre-shuffle backup
    public static void replaceCurrentSong(SongData song) {
        if (queue != null && !queue.isEmpty()) {
            queueSize = queue.size();
            if (position >= 0 && position < queueSize) {
                if (originalQueue != null && !originalQueue.isEmpty()) {
                    SongData currentSong = queue.get(position);
                    if (originalQueue.contains(currentSong)) {
                        int indexOfCurrent = originalQueue.indexOf(currentSong);
                        originalQueue.remove(indexOfCurrent);
                        originalQueue.add(indexOfCurrent, song);
                    }
                }
                // Removing and then inserting at the same index keeps position pointing at the new
                // song.
                queue.remove(position);
                queue.add(position, song);

                changed = true;
                savePlaybackState();
            }
        }
    }

    //Queue Editing methods
    public static void insertSong(SongData song, int mode) {
        // mode is not an index: 0 appends to the end, 1 inserts right after the current song.
        // Other values leave the lists alone but still save.
        if (song != null) {
            if (queue == null) {
                queue = new RealmList<>();
            }
            switch (mode) {
                case 0:
                    queue.add(song);
                    queueSize = queue.size();
                    if (queueSize == 1) {
                        PlaybackQueue.position = 0;
                    }
                    if (originalQueue != null) {
                        originalQueue.add(song);
                    }
                    break;
                case 1:
                    if (queue.isEmpty()) {
                        queue.add(song);
                        PlaybackQueue.position = 0;
                    } else {
                        // Goes in after the current song. In the backup, the song goes after that
                        // same song's index there, so unshuffling keeps it next to the current
                        // song.
                        queue.add(PlaybackQueue.position + 1, song);
                        if (originalQueue != null) {
                            SongData currentSong = queue.get(PlaybackQueue.position);
                            if (originalQueue.contains(currentSong)) {
                                int indexOfCurrent = originalQueue.indexOf(currentSong);
                                originalQueue.add(indexOfCurrent + 1, song);
                            }
                        }
                    }
                    queueSize = queue.size();
                    break;
            }
            changed = true;
            savePlaybackState();
        }
    }

    public static void insertSongs(RealmList<SongData> songList, int mode) {
        if (songList != null && !songList.isEmpty()) {
            if (queue == null) {
                queue = new RealmList<>();
            }
            // The modes work as in insertSong; any other value changes nothing but still saves.
            switch (mode) {
                case 0:
                    if (queue.isEmpty()) {
                        // Set before addAll because the empty check would fail afterwards; the
                        // first added song becomes current.
                        PlaybackQueue.position = 0;
                    }
                    queue.addAll(songList);
                    queueSize = queue.size();
                    if (originalQueue != null) {
                        originalQueue.addAll(songList);
                    }
                    break;
                case 1:
                    if (queue.isEmpty()) {
                        queue.addAll(songList);
                        PlaybackQueue.position = 0;
                    } else {
                        queue.addAll(PlaybackQueue.position + 1, songList);
                        if (originalQueue != null) {
                            SongData currentSong = queue.get(PlaybackQueue.position);
                            if (originalQueue.contains(currentSong)) {
                                int indexOfCurrent = originalQueue.indexOf(currentSong);
                                originalQueue.addAll(indexOfCurrent + 1, songList);
                            }
                        }
                    }
                    queueSize = queue.size();
                    break;
            }
            changed = true;
            savePlaybackState();
        }
    }

    public static void removeSong(int position) {
        if (queue != null && !queue.isEmpty()) {
            queueSize = queue.size();
            if (position >= 0 && position < queueSize) {
                SongData songToRemove = queue.get(position);
                queue.remove(position);
                // Removing the last song clears and saves the whole queue through resetQueue,
                // including the backup.
                if (queue.isEmpty()) {
                    resetQueue();
                } else {
                    // Keeps position on a valid song. If the current song was last, the index
                    // steps back (size 5, current 4, remove 4 gives 3). If an earlier song is
                    // removed, the index shifts down (current 3, remove 1 gives 2). If the current
                    // song is removed elsewhere, the index stays, so the next song becomes
                    // current.
                    if (position == PlaybackQueue.position && PlaybackQueue.position == queueSize - 1) {
                        PlaybackQueue.position--;
                    } else if (position < PlaybackQueue.position) {
                        PlaybackQueue.position--;
                    }

                    queueSize = queue.size();

                    // The backup loses the same song object, found by contains, not by index.
                    if (originalQueue != null) {
                        if (originalQueue.contains(songToRemove)) {
                            originalQueue.remove(songToRemove);
                        }
                    }

                    changed = true;
                    savePlaybackState();
                }
            }
        }
    }

    public static void moveSong(int oldPosition, int newPosition) {
        if (queue != null && !queue.isEmpty()) {
            queueSize = queue.size();
            if (oldPosition >= 0 && oldPosition < queueSize && newPosition >= 0 && newPosition < queueSize && oldPosition != newPosition) {
                SongData song = queue.get(oldPosition);
                queue.remove(oldPosition);
                queue.add(newPosition, song);
                // Keeps position on the same song. Moving 1 to 3 with current 2 shifts the current
                // song to 1. Moving 4 to 1 with current 2 shifts it to 3.
                if (oldPosition == position) {
                    position = newPosition;
                } else if (oldPosition < position && newPosition >= position) {
                    --position;
                } else if (oldPosition > position && newPosition <= position) {
                    ++position;
                }

                changed = true;
                savePlaybackState();
            }
        }
    }

    /**
     * Wraps around: from 0 in a queue of 5 it goes to 4. Repeat mode is not checked here.
     */
    public static void playPrevious() {
        queueSize = getQueueSize();
        if (queueSize > 0) {
            if (position == 0) {
                PlaybackQueue.position = queueSize - 1;
            } else {
                PlaybackQueue.position--;
            }
            changed = true;
            savePlaybackState();
        }
    }

    /**
     * Wraps around: from the last index it goes back to 0.
     */
    public static void playNext() {
        queueSize = getQueueSize();
        if (queueSize > 0) {
            if (position == queueSize - 1) {
                PlaybackQueue.position = 0;
            } else {
                ++PlaybackQueue.position;
            }
            changed = true;
            savePlaybackState();
        }
    }

    public static int getQueueSize() {
        return (queue == null || queue.isEmpty()) ? 0 : queue.size();
    }

    public static int getPosition() {
        return position;
    }

    /**
     * Returns null when the queue is empty or position is outside it, such as the -1 after a
     * reset.
     */
    public static SongData getCurrentSong() {
        SongData song = null;
        if (queue != null && !queue.isEmpty()) {
            queueSize = queue.size();
            if (position >= 0 && position < queueSize) {
                song = queue.get(position);
            }
        }
        return song;
    }

    public static int getRepeatMode() {
        return repeatMode;
    }

    public static boolean isAtLastSong() {
        queueSize = getQueueSize();
        return queueSize > 0 && position == queueSize - 1;
    }

    /**
     * The current song is read before the shuffle and the order is backed up, then a Fisher-Yates
     * shuffle runs in place. setPosition then finds the same song again and saves. Returns false
     * and changes nothing when the queue is empty.
     */
    public static boolean shuffleQueue() {
        boolean done = false;
        if (queue != null && !queue.isEmpty()) {
            shuffled = true;

            SongData currentSong = getCurrentSong();
            backupQueue();
            int count = queue.size();

            Random rng = new Random();
            for (int i = count - 1; i >= 1; i--) {
                int j = rng.nextInt(i + 1);
                Collections.swap(queue, i, j);
            }

            setPosition(queue.indexOf(currentSong));
            done = true;
        }
        return done;
    }

    /**
     * Reads the current song before restoreQueue replaces the list, then locates it in the
     * restored order and saves through setPosition.
     */
    public static void unshuffleQueue() {
        shuffled = false;

        SongData currentSong = getCurrentSong();
        restoreQueue();
        setPosition(queue.indexOf(currentSong));
    }

}
