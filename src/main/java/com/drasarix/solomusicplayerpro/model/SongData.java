/*
 * Holds one song for Realm and is the type the other model classes link to: genre members,
 * playlist entries and both queue lists all hold SongData references. Besides field accessors that
 * pass through realmGet$ and realmSet$, it builds the song's MediaStore content URI from its id.
 * It then uses that URI to open the system share chooser. Equality and hash depend on songId
 * alone, so two instances with the same id stand for the same song in collections.
 */
package com.drasarix.solomusicplayerpro.model;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.drasarix.solomusicplayerpro.R;

import io.realm.RealmObject;
import io.realm.SongDataRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class SongData extends RealmObject implements SongDataRealmProxyInterface {
    /**
     * Primary key. getContentUri also uses this value as the MediaStore audio id.
     */
    @PrimaryKey
    private long songId;
    /**
     * title, albumName, path and folderName are REQUIRED in the schema, so they must be non-null
     * before the row is saved.
     */
    private String title;
    private long albumId;
    private String albumName;
    private long artistId;
    private String artistName;
    private long duration;
    private long dateAdded;
    private int year;
    private String path;
    private String folderName;
    private boolean favorite;
    private int playCount;
    private long lastPlayed;
    /**
     * The version-3 migration step adds track, and the version-4 step adds index and blacklisted.
     * Rows stored before those steps read 0 and false.
     */
    private int track;
    private int index;
    private boolean blacklisted;
    private long lastUpdated;

    /**
     * Writes false through realmSet$, so the flag is cleared on each new instance. The other
     * fields keep Java defaults.
     */
    public SongData() {
        realmSet$blacklisted(false);
    }

    public long getSongId() {
        return realmGet$songId();
    }

    public void setSongId(long songId) {
        realmSet$songId(songId);
    }

    public void setYear(int year) {
        realmSet$year(year);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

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

    public void setArtistId(long artistId) {
        realmSet$artistId(artistId);
    }

    public String getArtistName() {
        return realmGet$artistName();
    }

    public void setArtistName(String artistName) {
        realmSet$artistName(artistName);
    }

    public long getDuration() {
        return realmGet$duration();
    }

    public void setDuration(long duration) {
        realmSet$duration(duration);
    }

    /**
     * dateAdded, year, track, index, artistId and lastUpdated have setters only; read them through
     * their realmGet$ methods.
     */
    public void setDateAdded(long dateAdded) {
        realmSet$dateAdded(dateAdded);
    }

    public void setTrack(int track) {
        realmSet$track(track);
    }

    public void setIndex(int index) {
        realmSet$index(index);
    }

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public String getFolderName() {
        return realmGet$folderName();
    }

    public void setFolderName(String folderName) {
        realmSet$folderName(folderName);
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

    public boolean isBlacklisted() {
        return realmGet$blacklisted();
    }

    public void setBlacklisted(boolean blacklisted) {
        realmSet$blacklisted(blacklisted);
    }

    /**
     * Builds the URI by appending songId to MediaStore.Audio.Media.EXTERNAL_CONTENT_URI. For
     * songId 42 the result is that base URI followed by /42. Nothing checks that such an entry
     * exists, so any id still yields a URI.
     */
    public Uri getContentUri() {
        long songId = realmGet$songId();
        Uri contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId);
        return contentUri;
    }

    public void share(Context context) {
        Uri contentUri = getContentUri();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("audio/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_message)));
    }

    /**
     * The realmGet$ and realmSet$ methods below each return or store their field with no check.
     * The public accessors above all route through them.
     */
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
    public boolean realmGet$blacklisted() {
        return this.blacklisted;
    }

    @Override
    public long realmGet$lastUpdated() {
        return this.lastUpdated;
    }

    @Override
    public void realmSet$favorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public void realmSet$blacklisted(boolean blacklisted) {
        this.blacklisted = blacklisted;
    }

    @Override
    public void realmSet$year(int year) {
        this.year = year;
    }

    @Override
    public void realmSet$track(int track) {
        this.track = track;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$index(int index) {
        this.index = index;
    }

    @Override
    public void realmSet$albumName(String albumName) {
        this.albumName = albumName;
    }

    @Override
    public void realmSet$playCount(int playCount) {
        this.playCount = playCount;
    }

    @Override
    public void realmSet$songId(long songId) {
        this.songId = songId;
    }

    @Override
    public void realmSet$artistName(String artistName) {
        this.artistName = artistName;
    }

    @Override
    public void realmSet$albumId(long albumId) {
        this.albumId = albumId;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$artistId(long artistId) {
        this.artistId = artistId;
    }

    @Override
    public void realmSet$folderName(String folderName) {
        this.folderName = folderName;
    }

    @Override
    public void realmSet$duration(long duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$dateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    @Override
    public void realmSet$lastPlayed(long lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    @Override
    public long realmGet$songId() {
        return this.songId;
    }

    @Override
    public void realmSet$lastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @Override
    public int realmGet$year() {
        return this.year;
    }

    @Override
    public String realmGet$title() {
        return this.title;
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
    public long realmGet$artistId() {
        return this.artistId;
    }

    @Override
    public String realmGet$artistName() {
        return this.artistName;
    }

    @Override
    public long realmGet$duration() {
        return this.duration;
    }

    @Override
    public long realmGet$dateAdded() {
        return this.dateAdded;
    }

    @Override
    public int realmGet$track() {
        return this.track;
    }

    @Override
    public int realmGet$index() {
        return this.index;
    }

    @Override
    public String realmGet$path() {
        return this.path;
    }

    @Override
    public String realmGet$folderName() {
        return this.folderName;
    }

    /**
     * Copies of one song are equal, so the queue and its pre-shuffle backup, which a reload fills
     * with separate copies, still find each other's songs.
     */
    @Override
    public boolean equals(Object other) {
        // Compares only songId through getSongId(), so instances that differ in title, play count
        // or any other field still count as equal. A null or non-SongData argument gives false.
        return other instanceof SongData && ((SongData) other).getSongId() == getSongId();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves, the same value
        // Long.hashCode gives, so equal ids always give equal hashes as equals requires. For
        // example, songId 5 gives 5, and songId 4294967296 (2^32) has high half 1 and low half 0,
        // giving 1.
        return (int) (getSongId() ^ (getSongId() >>> 32));
    }
}
