package com.drasarix.solomusicplayerpro.model;

import io.realm.bt;
import io.realm.RealmObject;
import io.realm.be;
import io.realm.annotations.PrimaryKey;

/**
 * Persisted play queue keyed by an int. songsInQueue and beforeShuffleSongs are separate lists of
 * SongData links, so the same song can appear in both.
 */
public class QueueData extends RealmObject implements be {
    @PrimaryKey
    private int key;
    private bt<SongData> songsInQueue;
    private bt<SongData> beforeShuffleSongs;
    private int numberOfSongs;
    private boolean shuffled;
    private int repeatMode;
    private int currentSongPosition;

    /**
     * key has no public getter; read it through f().
     */
    public void setKey(int key) {
        e(key);
    }

    public bt<SongData> getSongsInQueue() {
        return g();
    }

    public void setSongsInQueue(bt<SongData> songsInQueue) {
        c(songsInQueue);
    }

    public bt<SongData> getBeforeShuffleSongs() {
        return h();
    }

    public void setBeforeShuffleSongs(bt<SongData> beforeShuffleSongs) {
        d(beforeShuffleSongs);
    }

    /**
     * numberOfSongs is stored apart from the lists and has no public getter (read it through i()).
     * Nothing here ties it to songsInQueue.size().
     */
    public void setNumberOfSongs(int numberOfSongs) {
        f(numberOfSongs);
    }

    public boolean isShuffled() {
        return j();
    }

    public void setShuffled(boolean shuffled) {
        b(shuffled);
    }

    public int getRepeatMode() {
        return k();
    }

    public void setRepeatMode(int repeatMode) {
        g(repeatMode);
    }

    public int getCurrentSongPosition() {
        return l();
    }

    /**
     * Stored as given, with no range check against the list length.
     */
    public void setCurrentSongPosition(int currentSongPosition) {
        h(currentSongPosition);
    }

    @Override
    public void b(boolean shuffled) {
        this.shuffled = shuffled;
    }

    @Override
    public void c(bt<SongData> songsInQueue) {
        this.songsInQueue = songsInQueue;
    }

    @Override
    public void d(bt<SongData> beforeShuffleSongs) {
        this.beforeShuffleSongs = beforeShuffleSongs;
    }

    /**
     * e(int) writes key, f(int) writes numberOfSongs, g(int) writes repeatMode and h(int) writes
     * currentSongPosition. f, g and h also exist as no-argument getters.
     */
    @Override
    public void e(int key) {
        this.key = key;
    }

    @Override
    public int f() {
        return this.key;
    }

    @Override
    public void f(int numberOfSongs) {
        this.numberOfSongs = numberOfSongs;
    }

    @Override
    public bt<SongData> g() {
        return this.songsInQueue;
    }

    @Override
    public void g(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public bt<SongData> h() {
        return this.beforeShuffleSongs;
    }

    @Override
    public void h(int currentSongPosition) {
        this.currentSongPosition = currentSongPosition;
    }

    @Override
    public int i() {
        return this.numberOfSongs;
    }

    @Override
    public boolean j() {
        return this.shuffled;
    }

    @Override
    public int k() {
        return this.repeatMode;
    }

    @Override
    public int l() {
        return this.currentSongPosition;
    }
}
