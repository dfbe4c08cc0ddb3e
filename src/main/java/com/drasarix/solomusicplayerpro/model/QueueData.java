/*
 * Saves the playback queue as one Realm row. The row holds the current song list, a second list of
 * songs, a stored count, the shuffle flag, the repeat mode and the current position. Both lists
 * link to SongData rows, and public accessors pass through the realmGet$ and realmSet$ methods. No
 * value is checked or derived here: each field holds exactly what its setter was given.
 */
package com.drasarix.solomusicplayerpro.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.QueueDataRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class QueueData extends RealmObject implements QueueDataRealmProxyInterface {
    /**
     * An int primary key, added in the SchemaMigration step for version 3 with
     * FieldAttribute.PRIMARY_KEY.
     */
    @PrimaryKey
    private int key;
    /**
     * songsInQueue and beforeShuffleSongs are two independent lists of SongData links. Each setter
     * replaces only its own list.
     */
    private RealmList<SongData> songsInQueue;
    private RealmList<SongData> beforeShuffleSongs;
    private int numberOfSongs;
    private boolean shuffled;
    /**
     * repeatMode and currentSongPosition are plain ints with no range checked here, and they start
     * at 0.
     */
    private int repeatMode;
    private int currentSongPosition;

    /**
     * key has no public getter; read it through realmGet$key().
     */
    public void setKey(int key) {
        realmSet$key(key);
    }

    public RealmList<SongData> getSongsInQueue() {
        return realmGet$songsInQueue();
    }

    public void setSongsInQueue(RealmList<SongData> songsInQueue) {
        realmSet$songsInQueue(songsInQueue);
    }

    public RealmList<SongData> getBeforeShuffleSongs() {
        return realmGet$beforeShuffleSongs();
    }

    public void setBeforeShuffleSongs(RealmList<SongData> beforeShuffleSongs) {
        realmSet$beforeShuffleSongs(beforeShuffleSongs);
    }

    /**
     * numberOfSongs is stored apart from the lists and has no public getter (read it through realmGet$numberOfSongs()).
     * Nothing here ties it to songsInQueue.size().
     */
    public void setNumberOfSongs(int numberOfSongs) {
        realmSet$numberOfSongs(numberOfSongs);
    }

    public boolean isShuffled() {
        return realmGet$shuffled();
    }

    public void setShuffled(boolean shuffled) {
        realmSet$shuffled(shuffled);
    }

    public int getRepeatMode() {
        return realmGet$repeatMode();
    }

    public void setRepeatMode(int repeatMode) {
        realmSet$repeatMode(repeatMode);
    }

    public int getCurrentSongPosition() {
        return realmGet$currentSongPosition();
    }

    public void setCurrentSongPosition(int currentSongPosition) {
        realmSet$currentSongPosition(currentSongPosition);
    }

    @Override
    public void realmSet$shuffled(boolean shuffled) {
        this.shuffled = shuffled;
    }

    /**
     * Stores the given list reference itself, so later changes made through the caller's RealmList
     * show up in this object too.
     */
    @Override
    public void realmSet$songsInQueue(RealmList<SongData> songsInQueue) {
        this.songsInQueue = songsInQueue;
    }

    @Override
    public void realmSet$beforeShuffleSongs(RealmList<SongData> beforeShuffleSongs) {
        this.beforeShuffleSongs = beforeShuffleSongs;
    }

    @Override
    public void realmSet$key(int key) {
        this.key = key;
    }

    @Override
    public int realmGet$key() {
        return this.key;
    }

    @Override
    public void realmSet$numberOfSongs(int numberOfSongs) {
        this.numberOfSongs = numberOfSongs;
    }

    @Override
    public RealmList<SongData> realmGet$songsInQueue() {
        return this.songsInQueue;
    }

    @Override
    public void realmSet$repeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public RealmList<SongData> realmGet$beforeShuffleSongs() {
        return this.beforeShuffleSongs;
    }

    @Override
    public void realmSet$currentSongPosition(int currentSongPosition) {
        this.currentSongPosition = currentSongPosition;
    }

    @Override
    public int realmGet$numberOfSongs() {
        return this.numberOfSongs;
    }

    @Override
    public boolean realmGet$shuffled() {
        return this.shuffled;
    }

    @Override
    public int realmGet$repeatMode() {
        return this.repeatMode;
    }

    @Override
    public int realmGet$currentSongPosition() {
        return this.currentSongPosition;
    }
}
