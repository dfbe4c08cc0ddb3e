package com.drasarix.solomusicplayerpro.model;

import io.realm.RealmObject;
import io.realm.ax;

/**
 * One playlist entry, linking a SongData row with its playOrder. playOrder has no public getter;
 * read it through b().
 */
public class PlaylistMember extends RealmObject implements ax {
    private long playOrder;
    private SongData song;

    public void setPlayOrder(long playOrder) {
        b(playOrder);
    }

    public SongData getSong() {
        return c();
    }

    public void setSong(SongData song) {
        b(song);
    }

    @Override
    public long b() {
        return this.playOrder;
    }

    @Override
    public void b(long playOrder) {
        this.playOrder = playOrder;
    }

    @Override
    public void b(SongData song) {
        this.song = song;
    }

    @Override
    public SongData c() {
        return this.song;
    }
}
