package com.drasarix.solomusicplayerpro.model;

import io.realm.RealmObject;
import io.realm.aa;
import io.realm.annotations.PrimaryKey;

/**
 * There are no public getters or setters; all access goes through a() to f(). songId is the
 * primary key and title is required, so title must be non-null before saving.
 */
public class FavoriteSong extends RealmObject implements aa {
    @PrimaryKey
    private long songId;
    private String title;
    private String artist;
    private String album;
    private String albumArtUri;
    private long duration;

    @Override
    public long a() {
        return this.songId;
    }

    /**
     * a(long) writes songId and a(String) writes title. b(long) and b(String) split the same way
     * between duration and artist.
     */
    @Override
    public void a(long songId) {
        this.songId = songId;
    }

    @Override
    public void a(String title) {
        this.title = title;
    }

    @Override
    public String b() {
        return this.title;
    }

    @Override
    public void b(long duration) {
        this.duration = duration;
    }

    @Override
    public void b(String artist) {
        this.artist = artist;
    }

    @Override
    public String c() {
        return this.artist;
    }

    @Override
    public void c(String album) {
        this.album = album;
    }

    @Override
    public String d() {
        return this.album;
    }

    @Override
    public void d(String albumArtUri) {
        this.albumArtUri = albumArtUri;
    }

    @Override
    public String e() {
        return this.albumArtUri;
    }

    @Override
    public long f() {
        return this.duration;
    }
}
