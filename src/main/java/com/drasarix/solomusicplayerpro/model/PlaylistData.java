package com.drasarix.solomusicplayerpro.model;

import io.realm.bt;
import io.realm.RealmObject;
import io.realm.au;
import io.realm.annotations.PrimaryKey;

/**
 * Playlist row keyed by playlistId. members holds PlaylistMember rows rather than songs directly,
 * so each entry carries its own playOrder.
 */
public class PlaylistData extends RealmObject implements au {
    @PrimaryKey
    private long playlistId;
    private String playlistName;
    private int numberOfSongs;
    private long duration;
    private bt<PlaylistMember> members;

    /**
     * Count and duration start at zero. members stays null until setMembers is called.
     */
    public PlaylistData() {
        b(0);
        d(0L);
    }

    public long getPlaylistId() {
        return f();
    }

    public void setPlaylistId(long playlistId) {
        c(playlistId);
    }

    public String getPlaylistName() {
        return g();
    }

    public void setPlaylistName(String playlistName) {
        b(playlistName);
    }

    /**
     * Unlike GenreData, this returns the stored numberOfSongs. Nothing here keeps it equal to
     * members.size(), so code that changes members must also update this and duration.
     */
    public int getNumberOfSongs() {
        return h();
    }

    public void setNumberOfSongs(int numberOfSongs) {
        b(numberOfSongs);
    }

    public long getDuration() {
        return i();
    }

    public void setDuration(long duration) {
        d(duration);
    }

    public bt<PlaylistMember> getMembers() {
        return j();
    }

    public void setMembers(bt<PlaylistMember> members) {
        b(members);
    }

    @Override
    public void b(int numberOfSongs) {
        this.numberOfSongs = numberOfSongs;
    }

    @Override
    public void b(bt<PlaylistMember> members) {
        this.members = members;
    }

    @Override
    public void b(String playlistName) {
        this.playlistName = playlistName;
    }

    @Override
    public void c(long playlistId) {
        this.playlistId = playlistId;
    }

    @Override
    public void d(long duration) {
        this.duration = duration;
    }

    @Override
    public long f() {
        return this.playlistId;
    }

    @Override
    public String g() {
        return this.playlistName;
    }

    @Override
    public int h() {
        return this.numberOfSongs;
    }

    @Override
    public long i() {
        return this.duration;
    }

    @Override
    public bt<PlaylistMember> j() {
        return this.members;
    }
}
