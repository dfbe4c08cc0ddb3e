/*
 * Stores a playlist for Realm: an id, a name, a stored song count and duration, and a list of
 * PlaylistMember entries that each link a song and carry a playOrder. Unlike GenreData,
 * getNumberOfSongs returns the stored field, so callers must update it whenever they change the
 * list. The constructor zeroes the count and the duration.
 */
package com.drasarix.solomusicplayerpro.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.PlaylistDataRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class PlaylistData extends RealmObject implements PlaylistDataRealmProxyInterface {
    @PrimaryKey
    private long playlistId;
    private String playlistName;
    private int numberOfSongs;
    private long duration;
    /**
     * Each PlaylistMember holds a SongData link and a playOrder. SchemaMigration creates
     * PlaylistMember before PlaylistData so that this list can point at it.
     */
    private RealmList<PlaylistMember> members;

    public PlaylistData() {
        realmSet$numberOfSongs(0);
        realmSet$duration(0L);
    }

    public long getPlaylistId() {
        return realmGet$playlistId();
    }

    public void setPlaylistId(long playlistId) {
        realmSet$playlistId(playlistId);
    }

    public String getPlaylistName() {
        return realmGet$playlistName();
    }

    public void setPlaylistName(String playlistName) {
        realmSet$playlistName(playlistName);
    }

    public int getNumberOfSongs() {
        return realmGet$numberOfSongs();
    }

    public void setNumberOfSongs(int numberOfSongs) {
        realmSet$numberOfSongs(numberOfSongs);
    }

    /**
     * Returns the stored value; it is not summed from the members and reads 0 until set.
     */
    public long getDuration() {
        return realmGet$duration();
    }

    public void setDuration(long duration) {
        realmSet$duration(duration);
    }

    public RealmList<PlaylistMember> getMembers() {
        return realmGet$members();
    }

    public void setMembers(RealmList<PlaylistMember> members) {
        realmSet$members(members);
    }

    @Override
    public void realmSet$numberOfSongs(int numberOfSongs) {
        this.numberOfSongs = numberOfSongs;
    }

    @Override
    public void realmSet$members(RealmList<PlaylistMember> members) {
        this.members = members;
    }

    @Override
    public void realmSet$playlistName(String playlistName) {
        this.playlistName = playlistName;
    }

    @Override
    public void realmSet$playlistId(long playlistId) {
        this.playlistId = playlistId;
    }

    @Override
    public void realmSet$duration(long duration) {
        this.duration = duration;
    }

    @Override
    public long realmGet$playlistId() {
        return this.playlistId;
    }

    @Override
    public String realmGet$playlistName() {
        return this.playlistName;
    }

    @Override
    public int realmGet$numberOfSongs() {
        return this.numberOfSongs;
    }

    @Override
    public long realmGet$duration() {
        return this.duration;
    }

    @Override
    public RealmList<PlaylistMember> realmGet$members() {
        return this.members;
    }
}
