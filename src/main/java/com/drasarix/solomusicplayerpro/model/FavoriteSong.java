/*
 * Keeps a favourite song as its own Realm row: the song id as key, plus stored copies of title,
 * artist, album, art location and duration. It holds no link to a SongData row, so these values
 * are whatever was written at save time. Later changes to the song's own row do not reach them.
 */
package com.drasarix.solomusicplayerpro.model;

import io.realm.RealmObject;
import io.realm.FavoriteSongRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

/**
 * There are no public getters or setters; all access goes through the realmGet$ and realmSet$
 * methods. songId is the primary key and title is required, so title must be non-null before
 * saving.
 */
public class FavoriteSong extends RealmObject implements FavoriteSongRealmProxyInterface {
    /**
     * Same key type as SongData.songId, so one song id maps to at most one favourite row.
     */
    @PrimaryKey
    private long songId;
    private String title;
    private String artist;
    private String album;
    private String albumArtUri;
    /**
     * A long with no unit given here; it reads 0 when never set.
     */
    private long duration;

    @Override
    public long realmGet$songId() {
        return this.songId;
    }

    @Override
    public void realmSet$songId(long songId) {
        this.songId = songId;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public void realmSet$duration(long duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$artist(String artist) {
        this.artist = artist;
    }

    @Override
    public String realmGet$artist() {
        return this.artist;
    }

    @Override
    public void realmSet$album(String album) {
        this.album = album;
    }

    @Override
    public String realmGet$album() {
        return this.album;
    }

    @Override
    public void realmSet$albumArtUri(String albumArtUri) {
        this.albumArtUri = albumArtUri;
    }

    @Override
    public String realmGet$albumArtUri() {
        return this.albumArtUri;
    }

    @Override
    public long realmGet$duration() {
        return this.duration;
    }
}
