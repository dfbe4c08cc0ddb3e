package com.drasarix.solomusicplayerpro.model;

import io.realm.RealmObject;
import io.realm.c;
import io.realm.annotations.PrimaryKey;

/**
 * Persisted album row. Schema version 0 in SchemaMigration makes albumId the primary key and
 * albumName required, so no two albums share an id and albumName must be set before saving.
 */
public class AlbumData extends RealmObject implements c {
    @PrimaryKey
    private long albumId;
    private String albumName;
    private String artistName;
    private int numberOfSongs;
    private String albumArtURI;
    private int year;
    private boolean favorite;
    private int playCount;
    private long lastPlayed;
    private long lastUpdated;

    /**
     * Each public accessor forwards to an overridden interface method below instead of touching
     * the field. Keep the two in step when adding a field.
     */
    public long getAlbumId() {
        return h();
    }

    public void setAlbumId(long albumId) {
        d(albumId);
    }

    public String getAlbumName() {
        return i();
    }

    public void setAlbumName(String albumName) {
        d(albumName);
    }

    public String getArtistName() {
        return j();
    }

    public void setArtistName(String artistName) {
        e(artistName);
    }

    /**
     * numberOfSongs, year and lastUpdated have no public getter; read them through k(), m() and
     * q().
     */
    public void setNumberOfSongs(int numberOfSongs) {
        d(numberOfSongs);
    }

    public String getAlbumArtUri() {
        return l();
    }

    public void setAlbumArtUri(String albumArtUri) {
        f(albumArtUri);
    }

    public void setYear(int year) {
        e(year);
    }

    public boolean isFavorite() {
        return n();
    }

    public void setFavorite(boolean favorite) {
        b(favorite);
    }

    public int getPlayCount() {
        return o();
    }

    public void setPlayCount(int playCount) {
        f(playCount);
    }

    public long getLastPlayed() {
        return p();
    }

    public void setLastPlayed(long lastPlayed) {
        e(lastPlayed);
    }

    public void setLastUpdated(long lastUpdated) {
        f(lastUpdated);
    }

    @Override
    public void b(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * d is overloaded by argument type. d(12) writes numberOfSongs and d(12L) writes albumId, so a
     * literal without the L suffix lands in a different field.
     */
    @Override
    public void d(int numberOfSongs) {
        this.numberOfSongs = numberOfSongs;
    }

    @Override
    public void d(long albumId) {
        this.albumId = albumId;
    }

    @Override
    public void d(String albumName) {
        this.albumName = albumName;
    }

    @Override
    public void e(int year) {
        this.year = year;
    }

    @Override
    public void e(long lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    @Override
    public void e(String artistName) {
        this.artistName = artistName;
    }

    @Override
    public void f(int playCount) {
        this.playCount = playCount;
    }

    @Override
    public void f(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @Override
    public void f(String albumArtURI) {
        this.albumArtURI = albumArtURI;
    }

    @Override
    public long h() {
        return this.albumId;
    }

    @Override
    public String i() {
        return this.albumName;
    }

    @Override
    public String j() {
        return this.artistName;
    }

    @Override
    public int k() {
        return this.numberOfSongs;
    }

    @Override
    public String l() {
        return this.albumArtURI;
    }

    @Override
    public int m() {
        return this.year;
    }

    @Override
    public boolean n() {
        return this.favorite;
    }

    @Override
    public int o() {
        return this.playCount;
    }

    @Override
    public long p() {
        return this.lastPlayed;
    }

    @Override
    public long q() {
        return this.lastUpdated;
    }
}
