package com.drasarix.solomusicplayerpro.model;

import io.realm.RealmObject;
import io.realm.g;
import io.realm.annotations.PrimaryKey;

/**
 * Persisted artist row, added in the step from schema version 2. artistId is the primary key, and
 * favorite and playCount are marked required.
 */
public class ArtistData extends RealmObject implements g {
    @PrimaryKey
    private long artistId;
    private String artistName;
    private int numberOfSongs;
    private int numberOfAlbums;
    private boolean favorite;
    private int playCount;
    private long lastPlayed;
    private long lastUpdated;

    public long getArtistId() {
        return h();
    }

    public void setArtistId(long artistId) {
        d(artistId);
    }

    public String getArtistName() {
        return i();
    }

    public void setArtistName(String artistName) {
        b(artistName);
    }

    public int getNumberOfSongs() {
        return j();
    }

    public void setNumberOfSongs(int numberOfSongs) {
        d(numberOfSongs);
    }

    public int getNumberOfAlbums() {
        return k();
    }

    public void setNumberOfAlbums(int numberOfAlbums) {
        e(numberOfAlbums);
    }

    public boolean isFavorite() {
        return l();
    }

    public void setFavorite(boolean favorite) {
        b(favorite);
    }

    public int getPlayCount() {
        return m();
    }

    public void setPlayCount(int playCount) {
        f(playCount);
    }

    public long getLastPlayed() {
        return n();
    }

    public void setLastPlayed(long lastPlayed) {
        e(lastPlayed);
    }

    /**
     * lastUpdated has no public getter; read it through o().
     */
    public void setLastUpdated(long lastUpdated) {
        f(lastUpdated);
    }

    @Override
    public void b(String artistName) {
        this.artistName = artistName;
    }

    @Override
    public void b(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * d(int) writes numberOfSongs and d(long) writes artistId. e(int) and e(long) split the same
     * way between numberOfAlbums and lastPlayed, so the literal's type picks the field.
     */
    @Override
    public void d(int numberOfSongs) {
        this.numberOfSongs = numberOfSongs;
    }

    @Override
    public void d(long artistId) {
        this.artistId = artistId;
    }

    @Override
    public void e(int numberOfAlbums) {
        this.numberOfAlbums = numberOfAlbums;
    }

    @Override
    public void e(long lastPlayed) {
        this.lastPlayed = lastPlayed;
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
    public long h() {
        return this.artistId;
    }

    @Override
    public String i() {
        return this.artistName;
    }

    @Override
    public int j() {
        return this.numberOfSongs;
    }

    @Override
    public int k() {
        return this.numberOfAlbums;
    }

    @Override
    public boolean l() {
        return this.favorite;
    }

    @Override
    public int m() {
        return this.playCount;
    }

    @Override
    public long n() {
        return this.lastPlayed;
    }

    @Override
    public long o() {
        return this.lastUpdated;
    }
}
