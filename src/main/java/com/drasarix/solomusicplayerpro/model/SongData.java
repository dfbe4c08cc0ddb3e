package com.drasarix.solomusicplayerpro.model;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.drasarix.solomusicplayerpro.R;

import io.realm.RealmObject;
import io.realm.cm;
import io.realm.annotations.PrimaryKey;

/**
 * Song row whose songId is used as a MediaStore audio id by getContentUri. Schema version 4 adds
 * track, and version 5 adds index and blacklisted.
 */
public class SongData extends RealmObject implements cm {
    @PrimaryKey
    private long songId;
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
    private int track;
    private int index;
    private boolean blacklisted;
    private long lastUpdated;

    /**
     * New songs start not blacklisted, set explicitly through the accessor.
     */
    public SongData() {
        d(false);
    }

    public long getSongId() {
        return n();
    }

    public void setSongId(long songId) {
        h(songId);
    }

    public void setYear(int year) {
        e(year);
    }

    public String getTitle() {
        return p();
    }

    public void setTitle(String title) {
        f(title);
    }

    public long getAlbumId() {
        return q();
    }

    public void setAlbumId(long albumId) {
        i(albumId);
    }

    public String getAlbumName() {
        return r();
    }

    public void setAlbumName(String albumName) {
        g(albumName);
    }

    public void setArtistId(long artistId) {
        j(artistId);
    }

    public String getArtistName() {
        return t();
    }

    public void setArtistName(String artistName) {
        h(artistName);
    }

    public long getDuration() {
        return u();
    }

    public void setDuration(long duration) {
        k(duration);
    }

    /**
     * dateAdded, year, track, index, artistId and lastUpdated have setters only; read them through
     * v(), o(), w(), x(), s() and E().
     */
    public void setDateAdded(long dateAdded) {
        l(dateAdded);
    }

    public void setTrack(int track) {
        f(track);
    }

    public void setIndex(int index) {
        g(index);
    }

    public String getPath() {
        return y();
    }

    public void setPath(String path) {
        i(path);
    }

    public String getFolderName() {
        return z();
    }

    public void setFolderName(String folderName) {
        j(folderName);
    }

    public boolean isFavorite() {
        return A();
    }

    public void setFavorite(boolean favorite) {
        c(favorite);
    }

    public int getPlayCount() {
        return B();
    }

    public void setPlayCount(int playCount) {
        h(playCount);
    }

    public long getLastPlayed() {
        return C();
    }

    public void setLastPlayed(long lastPlayed) {
        m(lastPlayed);
    }

    public void setLastUpdated(long lastUpdated) {
        n(lastUpdated);
    }

    public boolean isBlacklisted() {
        return D();
    }

    public void setBlacklisted(boolean blacklisted) {
        d(blacklisted);
    }

    public Uri getContentUri() {
        long songId = n();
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

    @Override
    public boolean A() {
        return this.favorite;
    }

    @Override
    public int B() {
        return this.playCount;
    }

    @Override
    public long C() {
        return this.lastPlayed;
    }

    @Override
    public boolean D() {
        return this.blacklisted;
    }

    @Override
    public long E() {
        return this.lastUpdated;
    }

    @Override
    public void c(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public void d(boolean blacklisted) {
        this.blacklisted = blacklisted;
    }

    /**
     * e(int) writes year. f(int) writes track and f(String) writes title; g(int) writes index and
     * g(String) writes albumName. i and j split the same way between long ids and strings.
     */
    @Override
    public void e(int year) {
        this.year = year;
    }

    @Override
    public void f(int track) {
        this.track = track;
    }

    @Override
    public void f(String title) {
        this.title = title;
    }

    @Override
    public void g(int index) {
        this.index = index;
    }

    @Override
    public void g(String albumName) {
        this.albumName = albumName;
    }

    /**
     * h is overloaded three ways: h(int) writes playCount, h(long) writes songId and h(String)
     * writes artistName. setPlayCount(5) and setSongId(5L) differ only in the argument type.
     */
    @Override
    public void h(int playCount) {
        this.playCount = playCount;
    }

    @Override
    public void h(long songId) {
        this.songId = songId;
    }

    @Override
    public void h(String artistName) {
        this.artistName = artistName;
    }

    @Override
    public void i(long albumId) {
        this.albumId = albumId;
    }

    @Override
    public void i(String path) {
        this.path = path;
    }

    @Override
    public void j(long artistId) {
        this.artistId = artistId;
    }

    @Override
    public void j(String folderName) {
        this.folderName = folderName;
    }

    @Override
    public void k(long duration) {
        this.duration = duration;
    }

    @Override
    public void l(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    @Override
    public void m(long lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    @Override
    public long n() {
        return this.songId;
    }

    @Override
    public void n(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @Override
    public int o() {
        return this.year;
    }

    @Override
    public String p() {
        return this.title;
    }

    @Override
    public long q() {
        return this.albumId;
    }

    @Override
    public String r() {
        return this.albumName;
    }

    @Override
    public long s() {
        return this.artistId;
    }

    @Override
    public String t() {
        return this.artistName;
    }

    @Override
    public long u() {
        return this.duration;
    }

    @Override
    public long v() {
        return this.dateAdded;
    }

    @Override
    public int w() {
        return this.track;
    }

    @Override
    public int x() {
        return this.index;
    }

    @Override
    public String y() {
        return this.path;
    }

    @Override
    public String z() {
        return this.folderName;
    }

    /**
     * Copies of one song are equal, so the queue and its pre-shuffle backup, which a reload fills
     * with separate copies, still find each other's songs.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof SongData && ((SongData) other).getSongId() == getSongId();
    }

    @Override
    public int hashCode() {
        return (int) (getSongId() ^ (getSongId() >>> 32));
    }
}
