/*
 * Groups songs under one genre for Realm: an id, a name, a list of member SongData rows, a stored
 * song count, a total duration and an update time. getNumberOfSongs counts the member list, while
 * duration and the stored count are values set by callers. Public accessors pass through the
 * realmGet$ and realmSet$ methods.
 */
package com.drasarix.solomusicplayerpro.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.GenreDataRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class GenreData extends RealmObject implements GenreDataRealmProxyInterface {
    @PrimaryKey
    private long genreId;
    private String genreName;
    private int numberOfSongs;
    private long duration;
    /**
     * Holds links to SongData rows rather than copies, so a song in several genres is one row
     * referenced from each list.
     */
    private RealmList<SongData> members;
    private long lastUpdated;

    /**
     * Zeroes the stored count and duration. members is left unset, so it starts as null.
     */
    public GenreData() {
        realmSet$numberOfSongs(0);
        realmSet$duration(0L);
    }

    public long getGenreId() {
        return realmGet$genreId();
    }

    public void setGenreId(long genreId) {
        realmSet$genreId(genreId);
    }

    public String getGenreName() {
        return realmGet$genreName();
    }

    public void setGenreName(String genreName) {
        realmSet$genreName(genreName);
    }

    /**
     * Counts the member list instead of reading numberOfSongs, so setNumberOfSongs has no effect
     * on this result. For example, a list of 12 songs gives 12 whatever count was stored. When
     * realmGet$members() returns the field, setMembers must run first, or this call dereferences
     * null.
     */
    public int getNumberOfSongs() {
        return realmGet$members().size();
    }

    public void setNumberOfSongs(int numberOfSongs) {
        realmSet$numberOfSongs(numberOfSongs);
    }

    public long getDuration() {
        return realmGet$duration();
    }

    public void setDuration(long duration) {
        realmSet$duration(duration);
    }

    public RealmList<SongData> getMembers() {
        return realmGet$members();
    }

    public void setMembers(RealmList<SongData> members) {
        realmSet$members(members);
    }

    public void setLastUpdated(long lastUpdated) {
        realmSet$lastUpdated(lastUpdated);
    }

    @Override
    public void realmSet$numberOfSongs(int numberOfSongs) {
        this.numberOfSongs = numberOfSongs;
    }

    @Override
    public void realmSet$members(RealmList<SongData> members) {
        this.members = members;
    }

    @Override
    public void realmSet$genreName(String genreName) {
        this.genreName = genreName;
    }

    @Override
    public void realmSet$genreId(long genreId) {
        this.genreId = genreId;
    }

    @Override
    public void realmSet$duration(long duration) {
        this.duration = duration;
    }

    @Override
    public long realmGet$genreId() {
        return this.genreId;
    }

    @Override
    public void realmSet$lastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @Override
    public String realmGet$genreName() {
        return this.genreName;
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
    public RealmList<SongData> realmGet$members() {
        return this.members;
    }

    @Override
    public long realmGet$lastUpdated() {
        return this.lastUpdated;
    }
}
