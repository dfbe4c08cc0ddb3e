/*
 * Holds one artist row for Realm: its id, name, song and album counts, plus a favorite flag, play
 * count and timestamps. As in AlbumData, each public accessor calls the matching realmGet$ or
 * realmSet$ method instead of the field, and the ones shown just read or write it. The counts are
 * stored values set by callers; nothing here derives them from songs or albums.
 */
package com.drasarix.solomusicplayerpro.model;

import io.realm.RealmObject;
import io.realm.ArtistDataRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class ArtistData extends RealmObject implements ArtistDataRealmProxyInterface {
    /**
     * Primary key, declared the same way in the SchemaMigration step that creates ArtistData.
     */
    @PrimaryKey
    private long artistId;
    /**
     * Not marked REQUIRED in the schema, so null is allowed here, unlike albumName in AlbumData.
     */
    private String artistName;
    /**
     * numberOfSongs and numberOfAlbums start at 0 and change only through their setters.
     */
    private int numberOfSongs;
    private int numberOfAlbums;
    /**
     * favorite and playCount are REQUIRED in the schema. As primitives they hold false and 0 until
     * set.
     */
    private boolean favorite;
    private int playCount;
    private long lastPlayed;
    private long lastUpdated;

    public long getArtistId() {
        return realmGet$artistId();
    }

    public void setArtistId(long artistId) {
        realmSet$artistId(artistId);
    }

    public String getArtistName() {
        return realmGet$artistName();
    }

    public void setArtistName(String artistName) {
        realmSet$artistName(artistName);
    }

    public int getNumberOfSongs() {
        return realmGet$numberOfSongs();
    }

    public void setNumberOfSongs(int numberOfSongs) {
        realmSet$numberOfSongs(numberOfSongs);
    }

    public int getNumberOfAlbums() {
        return realmGet$numberOfAlbums();
    }

    public void setNumberOfAlbums(int numberOfAlbums) {
        realmSet$numberOfAlbums(numberOfAlbums);
    }

    public boolean isFavorite() {
        return realmGet$favorite();
    }

    public void setFavorite(boolean favorite) {
        realmSet$favorite(favorite);
    }

    public int getPlayCount() {
        return realmGet$playCount();
    }

    public void setPlayCount(int playCount) {
        realmSet$playCount(playCount);
    }

    public long getLastPlayed() {
        return realmGet$lastPlayed();
    }

    public void setLastPlayed(long lastPlayed) {
        realmSet$lastPlayed(lastPlayed);
    }

    /**
     * lastUpdated has no public getter; read it through realmGet$lastUpdated().
     */
    public void setLastUpdated(long lastUpdated) {
        realmSet$lastUpdated(lastUpdated);
    }

    /**
     * The realmSet$ and realmGet$ methods below each store or return their field with no check, so
     * negative counts or zero timestamps pass through unchanged.
     */
    @Override
    public void realmSet$artistName(String artistName) {
        this.artistName = artistName;
    }

    @Override
    public void realmSet$favorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public void realmSet$numberOfSongs(int numberOfSongs) {
        this.numberOfSongs = numberOfSongs;
    }

    @Override
    public void realmSet$artistId(long artistId) {
        this.artistId = artistId;
    }

    @Override
    public void realmSet$numberOfAlbums(int numberOfAlbums) {
        this.numberOfAlbums = numberOfAlbums;
    }

    @Override
    public void realmSet$lastPlayed(long lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    @Override
    public void realmSet$playCount(int playCount) {
        this.playCount = playCount;
    }

    @Override
    public void realmSet$lastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @Override
    public long realmGet$artistId() {
        return this.artistId;
    }

    @Override
    public String realmGet$artistName() {
        return this.artistName;
    }

    @Override
    public int realmGet$numberOfSongs() {
        return this.numberOfSongs;
    }

    @Override
    public int realmGet$numberOfAlbums() {
        return this.numberOfAlbums;
    }

    @Override
    public boolean realmGet$favorite() {
        return this.favorite;
    }

    @Override
    public int realmGet$playCount() {
        return this.playCount;
    }

    @Override
    public long realmGet$lastPlayed() {
        return this.lastPlayed;
    }

    @Override
    public long realmGet$lastUpdated() {
        return this.lastUpdated;
    }
}
