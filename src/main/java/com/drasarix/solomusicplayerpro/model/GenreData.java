package com.drasarix.solomusicplayerpro.model;

import io.realm.bt;
import io.realm.RealmObject;
import io.realm.ah;
import io.realm.annotations.PrimaryKey;

public class GenreData extends RealmObject implements ah {
    @PrimaryKey
    private long genreId;
    private String genreName;
    private int numberOfSongs;
    private long duration;
    private bt<SongData> members;
    private long lastUpdated;

    /**
     * Count and duration start at zero. members stays null until setMembers is called.
     */
    public GenreData() {
        b(0);
        e(0L);
    }

    public long getGenreId() {
        return f();
    }

    public void setGenreId(long genreId) {
        d(genreId);
    }

    public String getGenreName() {
        return g();
    }

    public void setGenreName(String genreName) {
        b(genreName);
    }

    /**
     * Returns the size of members, not the stored numberOfSongs field, so setNumberOfSongs does
     * not change this result. members must be non-null when this is called.
     */
    public int getNumberOfSongs() {
        return j().size();
    }

    public void setNumberOfSongs(int numberOfSongs) {
        b(numberOfSongs);
    }

    public long getDuration() {
        return i();
    }

    public void setDuration(long duration) {
        e(duration);
    }

    public bt<SongData> getMembers() {
        return j();
    }

    public void setMembers(bt<SongData> members) {
        b(members);
    }

    public void setLastUpdated(long lastUpdated) {
        f(lastUpdated);
    }

    @Override
    public void b(int numberOfSongs) {
        this.numberOfSongs = numberOfSongs;
    }

    @Override
    public void b(bt<SongData> members) {
        this.members = members;
    }

    @Override
    public void b(String genreName) {
        this.genreName = genreName;
    }

    @Override
    public void d(long genreId) {
        this.genreId = genreId;
    }

    @Override
    public void e(long duration) {
        this.duration = duration;
    }

    @Override
    public long f() {
        return this.genreId;
    }

    @Override
    public void f(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @Override
    public String g() {
        return this.genreName;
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
    public bt<SongData> j() {
        return this.members;
    }

    @Override
    public long k() {
        return this.lastUpdated;
    }
}
