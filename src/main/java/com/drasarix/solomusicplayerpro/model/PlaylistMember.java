package com.drasarix.solomusicplayerpro.model;

import io.realm.RealmObject;
import io.realm.PlaylistMemberRealmProxyInterface;

/**
 * One playlist entry, linking a SongData row with its playOrder. playOrder has no public getter;
 * read it through realmGet$playOrder().
 */
public class PlaylistMember extends RealmObject implements PlaylistMemberRealmProxyInterface {
    private long playOrder;
    private SongData song;

    public void setPlayOrder(long playOrder) {
        realmSet$playOrder(playOrder);
    }

    public SongData getSong() {
        return realmGet$song();
    }

    public void setSong(SongData song) {
        realmSet$song(song);
    }

    @Override
    public long realmGet$playOrder() {
        return this.playOrder;
    }

    @Override
    public void realmSet$playOrder(long playOrder) {
        this.playOrder = playOrder;
    }

    @Override
    public void realmSet$song(SongData song) {
        this.song = song;
    }

    @Override
    public SongData realmGet$song() {
        return this.song;
    }
}
