/*
 * Holds one album row for Realm: its id, names, song count, art location and year, plus a
 * per-album favorite flag, play count and two timestamps. Each public getter and setter calls the
 * matching realmGet$ or realmSet$ method instead of touching the field, so whatever implements
 * those methods decides where the value lives. The versions shown here just read and write the
 * plain fields. albumId is the primary key, so two rows with one id cannot both be stored.
 */
package com.drasarix.solomusicplayerpro.model;

import io.realm.RealmObject;
import io.realm.AlbumDataRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class AlbumData extends RealmObject implements AlbumDataRealmProxyInterface {
    /**
     * Primary key. The AlbumData step in SchemaMigration declares albumId the same way, and the
     * two declarations must stay in step.
     */
    @PrimaryKey
    private long albumId;
    /**
     * Declared REQUIRED in SchemaMigration, so it must be non-null before the row is saved.
     */
    private String albumName;
    private String artistName;
    private int numberOfSongs;
    /**
     * The field is spelled albumArtURI, as in the schema, while getAlbumArtUri and setAlbumArtUri
     * use a different capitalisation. The schema name is the one that must match the field.
     */
    private String albumArtURI;
    private int year;
    /**
     * favorite and playCount are REQUIRED in the schema. As primitives they always hold a value:
     * false and 0 until they are set.
     */
    private boolean favorite;
    private int playCount;
    /**
     * lastPlayed and lastUpdated are plain longs with no unit checked here, and they start at 0.
     */
    private long lastPlayed;
    private long lastUpdated;

    public long getAlbumId() {
        return realmGet$albumId();
    }

    public void setAlbumId(long albumId) {
        realmSet$albumId(albumId);
    }

    public String getAlbumName() {
        return realmGet$albumName();
    }

    public void setAlbumName(String albumName) {
        realmSet$albumName(albumName);
    }

    public String getArtistName() {
        return realmGet$artistName();
    }

    public void setArtistName(String artistName) {
        realmSet$artistName(artistName);
    }

    /**
     * numberOfSongs, year and lastUpdated have no public getter; read them through
     * realmGet$numberOfSongs(), realmGet$year() and realmGet$lastUpdated().
     */
    public void setNumberOfSongs(int numberOfSongs) {
        realmSet$numberOfSongs(numberOfSongs);
    }

    public String getAlbumArtUri() {
        return realmGet$albumArtURI();
    }

    public void setAlbumArtUri(String albumArtUri) {
        realmSet$albumArtURI(albumArtUri);
    }

    public void setYear(int year) {
        realmSet$year(year);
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

    public void setLastUpdated(long lastUpdated) {
        realmSet$lastUpdated(lastUpdated);
    }

    /**
     * Each realmSet$ and realmGet$ method below only stores or returns its field. The public
     * accessors above all route through them.
     */
    @Override
    public void realmSet$favorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public void realmSet$numberOfSongs(int numberOfSongs) {
        this.numberOfSongs = numberOfSongs;
    }

    @Override
    public void realmSet$albumId(long albumId) {
        this.albumId = albumId;
    }

    @Override
    public void realmSet$albumName(String albumName) {
        this.albumName = albumName;
    }

    @Override
    public void realmSet$year(int year) {
        this.year = year;
    }

    @Override
    public void realmSet$lastPlayed(long lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    @Override
    public void realmSet$artistName(String artistName) {
        this.artistName = artistName;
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
    public void realmSet$albumArtURI(String albumArtURI) {
        this.albumArtURI = albumArtURI;
    }

    @Override
    public long realmGet$albumId() {
        return this.albumId;
    }

    @Override
    public String realmGet$albumName() {
        return this.albumName;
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
    public String realmGet$albumArtURI() {
        return this.albumArtURI;
    }

    @Override
    public int realmGet$year() {
        return this.year;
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
