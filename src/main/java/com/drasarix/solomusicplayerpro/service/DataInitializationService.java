/*
 * Background worker that rebuilds the app's Realm copy of the device music library from
 * MediaStore, records which audio effects the device supports, and announces each finished job on
 * EventBus. Each intent action picks a job. Library jobs open one Realm instance into the shared
 * realm field, run the needed save methods and close it in finally. saveSongs must run before the
 * others, because albums, artists, genres, folders and playlists are all built by querying the
 * stored SongData rows and skipping blacklisted songs. Songs keep their play counts, favorites and
 * blacklist flags across scans and are stamped with scanStartMillis, so rows from earlier scans
 * can be pruned, while blacklisting and whitelisting flip song flags and then rebuild every
 * derived table.
 */
package com.drasarix.solomusicplayerpro.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.net.Uri;
import android.provider.MediaStore;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.event.DataInitializedEvent;
import com.drasarix.solomusicplayerpro.event.BlacklistFolderEvent;
import com.drasarix.solomusicplayerpro.event.DataUpdateEvent;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.helper.Utils;
import com.drasarix.solomusicplayerpro.model.AlbumData;
import com.drasarix.solomusicplayerpro.model.ArtistData;
import com.drasarix.solomusicplayerpro.model.BlacklistedFolder;
import com.drasarix.solomusicplayerpro.model.FolderData;
import com.drasarix.solomusicplayerpro.model.GenreData;
import com.drasarix.solomusicplayerpro.model.PlaylistData;
import com.drasarix.solomusicplayerpro.model.PlaylistMember;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.model.data.DisplaySettings;
import com.drasarix.solomusicplayerpro.model.data.IntegerValue;
import com.drasarix.solomusicplayerpro.model.data.PlaybackSettings;
import com.drasarix.solomusicplayerpro.model.data.QueueEntry;
import com.drasarix.solomusicplayerpro.model.data.ShortValue;
import com.drasarix.solomusicplayerpro.model.data.TrackRecord;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.crashlytics.android.Crashlytics;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

/**
 * IntentService runs onHandleIntent on one worker thread and handles queued intents one at a time,
 * so these jobs never overlap each other and may block on MediaStore queries and Realm writes
 * without stalling the UI thread.
 */
public class DataInitializationService extends IntentService {
    /**
     * Set to the service itself in onCreate. It is only passed to GeneralPreferences to record
     * which tables are up to date.
     */
    Context context;
    /**
     * Cached in onCreate. Every MediaStore query for songs, albums, artists, genres and playlists
     * goes through it.
     */
    ContentResolver contentResolver;
    /**
     * Reset at the start of every intent. It has two uses: the lastUpdated stamp that saveSongs
     * writes and removeStaleSongs checks, and the base for the timing that initializeLibrary
     * reports.
     */
    long scanStartMillis;
    /**
     * Shared by every save, clear and setup method. Whichever entry point runs opens it with
     * getDefaultInstance and closes it. The helpers assume it is open and not inside a
     * transaction, because each of them begins and commits its own.
     */
    Realm realm = null;

    public DataInitializationService() {
        // IntentService uses this name for its worker thread.
        super("DataInitializationService");
    }

    @Override
    public void onCreate() {
        // The base onCreate must run first so the service is attached to its context before
        // getContentResolver is called.
        super.onCreate();
        context = this;
        contentResolver = getContentResolver();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or a null action does nothing, and no event is posted.
        if (intent != null) {
            final String action = intent.getAction();
            // Taken before dispatch, so every row written during this intent shares the same
            // stamp, even when several save methods run.
            scanStartMillis = System.currentTimeMillis();
            if (action != null) {
                // Actions are compared with case-sensitive equals, so callers must send these
                // exact strings. An unknown action falls through every branch and posts nothing.
                if (action.equals("com.drasarix.solomusicplayerpro.action.INITIALIZE_DATA")) {
                    initializeLibrary();
                    // Events go out only after the work has finished. The number tells receivers
                    // which action completed: 1 for the library, 3 for the equalizer, 4 for both,
                    // 11 to 16 for a single table, and the BlacklistFolderEvent values 1 and 2 for blacklist
                    // and whitelist.
                    EventBus.getDefault().post(new DataInitializedEvent(1));
                } else if (action.equals("com.drasarix.solomusicplayerpro.action.INITIALIZE_EQUALIZER")) {
                    initializeEqualizer();
                    EventBus.getDefault().post(new DataInitializedEvent(3));
                } else if (action.equals("com.drasarix.solomusicplayerpro.action.INITIALIZE_All")) {
                    // The library is built before the equalizer job, so initializeLibrary's timing
                    // does not include effect probing.
                    initializeLibrary();
                    initializeEqualizer();
                    // Posted sticky, unlike the other events, so a subscriber that registers after
                    // this combined job finishes still receives it on registering.
                    EventBus.getDefault().postSticky(new DataInitializedEvent(4));
                } else if (action.equals("com.drasarix.solomusicplayerpro.action.INITIALIZE_SONG_DATA")) {
                    try {
                        // If saveSongs throws, the up-to-date flag and the event below are
                        // skipped, while finally still closes the instance.
                        realm = Realm.getDefaultInstance();
                        saveSongs();
                        // The flag is set only after saveSongs returns, including the early
                        // returns that cleared the table because MediaStore gave no rows.
                        GeneralPreferences.setSongDataUpToDate(context, true);
                        EventBus.getDefault().post(new DataUpdateEvent(11));
                    } finally {
                        if (realm != null) {
                            realm.close();
                        }
                    }
                } else if (action.equals("com.drasarix.solomusicplayerpro.action.INITIALIZE_ALBUM_DATA")) {
                    try {
                        realm = Realm.getDefaultInstance();
                        // Albums are built from the stored songs as well as MediaStore, so this
                        // single-table refresh reflects whatever blacklist flags saveSongs last
                        // wrote.
                        saveAlbums();
                        GeneralPreferences.setAlbumDataUpToDate(context, true);
                        EventBus.getDefault().post(new DataUpdateEvent(12));
                    } finally {
                        if (realm != null) {
                            realm.close();
                        }
                    }
                } else if (action.equals("com.drasarix.solomusicplayerpro.action.INITIALIZE_ARTIST_DATA")) {
                    try {
                        realm = Realm.getDefaultInstance();
                        saveArtists();
                        GeneralPreferences.setArtistDataUpToDate(context, true);
                        EventBus.getDefault().post(new DataUpdateEvent(13));
                    } finally {
                        if (realm != null) {
                            realm.close();
                        }
                    }
                } else if (action.equals("com.drasarix.solomusicplayerpro.action.INITIALIZE_GENRE_DATA")) {
                    try {
                        realm = Realm.getDefaultInstance();
                        // saveGenres returns early on a null or empty genre cursor, but the flag
                        // is still set and event 14 is still posted.
                        saveGenres();
                        GeneralPreferences.setGenreDataUpToDate(context, true);
                        EventBus.getDefault().post(new DataUpdateEvent(14));
                    } finally {
                        if (realm != null) {
                            realm.close();
                        }
                    }
                } else if (action.equals("com.drasarix.solomusicplayerpro.action.INITIALIZE_FOLDER_DATA")) {
                    try {
                        realm = Realm.getDefaultInstance();
                        // saveFolders never queries MediaStore. It regroups the SongData rows
                        // already stored, so it only sees changes after a song scan has run.
                        saveFolders();
                        GeneralPreferences.setFolderDataUpToDate(context, true);
                        EventBus.getDefault().post(new DataUpdateEvent(15));
                    } finally {
                        if (realm != null) {
                            realm.close();
                        }
                    }
                } else if (action.equals("com.drasarix.solomusicplayerpro.action.INITIALIZE_PLAYLIST_DATA")) {
                    try {
                        realm = Realm.getDefaultInstance();
                        // Playlists are deleted and rewritten as a whole, so members pointing at
                        // songs no longer stored, or now blacklisted, drop out here.
                        savePlaylists();
                        GeneralPreferences.setPlaylistDataUpToDate(context, true);
                        EventBus.getDefault().post(new DataUpdateEvent(16));
                    } finally {
                        if (realm != null) {
                            realm.close();
                        }
                    }
                } else if (action.equals("com.drasarix.solomusicplayerpro.action.BLACKLIST")) {
                    // Both extras are read, but only folderPath is checked; folderName is stored
                    // as given and may be null.
                    final String folderPath = intent.getStringExtra("folderPath");
                    final String folderName = intent.getStringExtra("folderName");
                    // A missing or empty path skips the blacklist work, but the BlacklistFolderEvent(1)
                    // is still sent so the caller is not left waiting.
                    if (folderPath != null && !folderPath.equalsIgnoreCase("")) {
                        blacklistFolder(folderPath, folderName);
                    }
                    EventBus.getDefault().post(new BlacklistFolderEvent(1));
                } else if (action.equals("com.drasarix.solomusicplayerpro.action.WHITELIST")) {
                    // Takes no extras. It acts on BlacklistedFolder rows whose removeFromBlacklist
                    // flag was set to true elsewhere.
                    whitelistFolders();
                    EventBus.getDefault().post(new BlacklistFolderEvent(2));
                }
            }
        }

    }

    private void initializeLibrary() {
        // All six tables share one Realm instance. The order is required: songs first, because
        // every later method reads SongData.
        try {
            realm = Realm.getDefaultInstance();
            saveSongs();
            saveAlbums();
            saveArtists();
            saveGenres();
            saveFolders();
            savePlaylists();
            // Marks every table fresh at once, and only if all six saves returned without
            // throwing.
            GeneralPreferences.setAllDataUpToDate(context, true);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        // Measured from the intent's start stamp, after the instance is closed, so it covers
        // dispatch plus the whole rebuild.
        final long timeTaken = System.currentTimeMillis() - scanStartMillis;
        // Recorded as a Crashlytics custom key, with the milliseconds turned into a string such as
        // "5230 ms".
        Crashlytics.setString("Time_Taken_to_Initialize", timeTaken + " ms");
    }

    //Songs
    private void saveSongs() {
        // Reads every music file at or above the duration threshold into new SongData objects. It
        // carries over the user data of stored songs with the same songId, upserts them all in one
        // transaction, then deletes rows that this scan did not stamp.
        final String[] projection = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.TRACK,
                MediaStore.Audio.Media.YEAR,
                MediaStore.Audio.Media.DATA
        };
        final Uri mediaSongUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Used only as a column name in the selection below; the value is bound through
        // selectionArgs.
        final String whereDuration = MediaStore.Audio.Media.DURATION;
        final String[] selectionArgs = new String[]{""};
        // MediaStore durations are in milliseconds, so the preference is multiplied by 1000. A
        // threshold of 30 becomes "30000", and only songs of at least 30000 ms pass.
        selectionArgs[0] = String.valueOf(GeneralPreferences.getDurationThreshold(context) * 1000);

        Cursor cursor = null;
        RealmResults<SongData> cachedSongs;
        RealmList<SongData> songDataList = new RealmList<>();
        try {
            // IS_MUSIC = 1 keeps only items that MediaStore flags as music. COLLATE NOCASE sorts
            // titles without regard to case, and that order later becomes each song's index.
            cursor = contentResolver.query(mediaSongUri, projection, MediaStore.Audio.Media.IS_MUSIC + " = 1 AND "
                    + whereDuration + " >= ?", selectionArgs, MediaStore.Audio.Media.TITLE + " COLLATE NOCASE ASC");
            // A null cursor means the query failed, and the stored library is wiped rather than
            // left stale. Returning here also skips removeStaleSongs.
            if (cursor == null) {
                clearSongs();
                return;
            } else {
                // The key records the number of rows that passed the filter, not the number stored
                // afterwards.
                Crashlytics.setInt("Total_Songs", cursor.getCount());
                if (cursor.moveToFirst()) {
                    // Column indices are resolved once, outside the loop, because each
                    // getColumnIndex call searches the column names.
                    final int idColumn = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
                    final int titleColumn = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                    final int albumIdColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
                    final int albumColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
                    final int artistIdColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID);
                    final int artistColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                    final int durationColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
                    final int dateAddedColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED);
                    final int trackColumn = cursor.getColumnIndex(MediaStore.Audio.Media.TRACK);
                    final int yearColumn = cursor.getColumnIndex(MediaStore.Audio.Media.YEAR);
                    final int pathColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);

                    final RealmQuery<SongData> songDataRealmQuery = realm.where(SongData.class);
                    // Snapshot of what was stored before this scan. Nothing is written until the
                    // loop ends, so lookups inside the loop see only earlier data.
                    cachedSongs = songDataRealmQuery.findAll();

                    // When nothing was stored, the per-song lookup below is skipped entirely,
                    // which is the common case on a first scan.
                    final int limit = cachedSongs.size();
                    int counter = 0;
                    do {
                        boolean isFavorite = false, isBlacklisted = false;
                        int playCount = 0;
                        long lastPlayed = 0;
                        // MediaStore's _ID is used as songId, and the carry-over lookup and later
                        // upsert match on it.
                        long id = cursor.getLong(idColumn);
                        // The path stored on a song is its parent folder, not the file. For
                        // example, "/sdcard/Music/a.mp3" is stored as "/sdcard/Music".
                        final String path = getParentPath(cursor.getString(pathColumn));
                        final String folderName = getFileName(path);
                        // A song new to the library takes its folder's blacklist status.
                        isBlacklisted = realm.where(BlacklistedFolder.class).equalTo("folderPath", path).findFirst() != null;
                        // Keep the user data of songs that were already stored
                        if (limit > 0) {
                            // A stored song's own blacklist flag overrides the folder lookup
                            // above, so a song keeps its state even if folder records have
                            // changed.
                            SongData data = cachedSongs.where().equalTo("songId", id).findFirst();
                            if (data != null) {
                                isBlacklisted = data.isBlacklisted();
                                lastPlayed = data.getLastPlayed();
                                playCount = data.getPlayCount();
                                isFavorite = data.isFavorite();
                            }
                        }
                        // Built as an unmanaged object, so it can be filled outside a transaction
                        // and written in bulk afterwards.
                        SongData songData = new SongData();
                        songData.setSongId(id);
                        // The index is the song's 0-based position in the case-insensitive title
                        // order of this scan, so it is renumbered on every scan.
                        songData.setIndex(counter);
                        songData.setTitle(cursor.getString(titleColumn));
                        songData.setAlbumId(cursor.getLong(albumIdColumn));
                        songData.setAlbumName(cursor.getString(albumColumn));
                        songData.setArtistId(cursor.getLong(artistIdColumn));
                        songData.setArtistName(cursor.getString(artistColumn));
                        songData.setDuration(cursor.getLong(durationColumn));
                        songData.setDateAdded(cursor.getLong(dateAddedColumn));
                        songData.setTrack(cursor.getInt(trackColumn));
                        songData.setYear(cursor.getInt(yearColumn));
                        songData.setPath(path);
                        songData.setFolderName(folderName);
                        songData.setPlayCount(playCount);
                        songData.setFavorite(isFavorite);
                        songData.setLastPlayed(lastPlayed);
                        songData.setBlacklisted(isBlacklisted);
                        // Every row written by this scan gets the same stamp. removeStaleSongs
                        // relies on exact equality with it.
                        songData.setLastUpdated(scanStartMillis);
                        songDataList.add(songData);
                        counter++;
                    } while (cursor.moveToNext());
                    // A single transaction for the whole list, so a failed scan commits none of
                    // its rows.
                    realm.beginTransaction();
                    // copyToRealmOrUpdate overwrites stored rows that share a primary key and
                    // inserts the rest, so songs still on the device are replaced in place.
                    realm.copyToRealmOrUpdate(songDataList);
                    realm.commitTransaction();
                } else {
                    cursor.close();
                    // An empty result, for example when every file is shorter than the threshold,
                    // wipes the song table just as a null cursor does.
                    clearSongs();
                    return;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Runs only after a successful commit. A song removed from the device keeps its earlier
        // lastUpdated stamp and is deleted here.
        removeStaleSongs();
    }

    private void removeStaleSongs() {
        // Any row not stamped with this scan's start time counts as stale, whatever its age.
        RealmResults<SongData> songDataList = realm.where(SongData.class)
                .notEqualTo("lastUpdated", scanStartMillis).findAll();
        // The transaction is opened only when there is something to delete.
        if (songDataList.size() > 0) {
            realm.beginTransaction();
            songDataList.deleteAllFromRealm();
            realm.commitTransaction();
        }
    }

    private void clearSongs() {
        // Removes every stored song. It is used when MediaStore returns no usable rows.
        RealmResults<SongData> songDataList = realm.where(SongData.class).findAll();
        if (songDataList.size() > 0) {
            realm.beginTransaction();
            songDataList.deleteAllFromRealm();
            realm.commitTransaction();
        }
    }

    private String getParentPath(String filePath) {
        // Starts as "", so null or empty input yields an empty path, which saveFolders skips.
        String parentName = "";
        if (filePath != null && !filePath.equalsIgnoreCase("")) {
            try {
                // File.getParent returns null when the path has no separator, for example "a.mp3",
                // so the result is not always a non-empty string.
                parentName = new File(filePath).getParent();
            } catch (Exception e) {
                return parentName;
            }
        }
        return parentName;
    }

    private String getFileName(String pathName) {
        // The fallback name is returned for null or empty input.
        String fileName = "Not-known";
        if (pathName != null && !pathName.equalsIgnoreCase("")) {
            try {
                File file = new File(pathName);
                // The last path segment, so "/sdcard/Music" gives "Music".
                fileName = file.getName();
            } catch (Exception e) {
                return fileName;
            }
        }
        return fileName;
    }

    //Albums
    private void saveAlbums() {
        // Rebuilds the album table from MediaStore. It keeps only albums that still have a stored
        // song that is not blacklisted, and carries over each album's play count, favorite flag
        // and last-played time.
        final String[] projection = new String[]{
                MediaStore.Audio.Albums._ID,
                MediaStore.Audio.Albums.ALBUM,
                MediaStore.Audio.Albums.ARTIST,
                MediaStore.Audio.Albums.ALBUM_ART,
                MediaStore.Audio.Albums.NUMBER_OF_SONGS,
                MediaStore.Audio.AlbumColumns.FIRST_YEAR
        };

        final Uri albumUri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        RealmResults<AlbumData> cachedAlbums;
        RealmList<AlbumData> albumDataList = new RealmList<>();
        try {
            // No selection is used: every album is read, and the blacklist filter happens against
            // SongData inside the loop.
            cursor = contentResolver.query(albumUri, projection, null, null,
                    MediaStore.Audio.Albums.ALBUM + " COLLATE NOCASE ASC");
            // A failed query clears the stored albums rather than leaving ones whose songs may be
            // gone.
            if (cursor == null) {
                clearAlbums();
                return;
            } else {
                Crashlytics.setInt("Total_Albums", cursor.getCount());
                if (cursor.moveToFirst()) {

                    final int idColumn = cursor.getColumnIndex(MediaStore.Audio.Albums._ID);
                    final int albumNameColumn = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM);
                    final int artistColumn = cursor.getColumnIndex(MediaStore.Audio.Albums.ARTIST);
                    final int artColumn = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART);
                    final int songsColumn = cursor.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS);
                    final int yearColumn = cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.FIRST_YEAR);
                    final RealmQuery<AlbumData> albumDataRealmQuery = realm.where(AlbumData.class);
                    // User data must be read from this live result before clearAlbums runs below;
                    // after the delete it would be empty.
                    cachedAlbums = albumDataRealmQuery.findAll();
                    final int limit = cachedAlbums.size();
                    do {
                        long albumId = cursor.getLong(idColumn);

                        boolean isFavorite = false;
                        int playCount = 0;
                        long lastPlayed = 0;
                        // The filter runs against the stored songs, so saveSongs or a blacklist
                        // update must have run first for the result to be current.
                        RealmResults<SongData> songDataList = realm.where(SongData.class)
                                .equalTo("albumId", albumId)
                                .equalTo("blacklisted", false)
                                .findAll();
                        final int size = songDataList.size();
                        // Only albums that still have songs which are not blacklisted
                        if (size > 0) {
                            String albumName = cursor.getString(albumNameColumn);
                            String artistName = cursor.getString(artistColumn);
                            String albumArt = cursor.getString(artColumn);
                            // A missing cover is stored as "" rather than null.
                            if (albumArt == null) {
                                albumArt = "";
                            }
                            // The count comes straight from MediaStore and does not depend on the
                            // blacklist filter above.
                            int noOfSongs = cursor.getInt(songsColumn);
                            // FIRST_YEAR is the album's earliest year as reported by MediaStore.
                            int minYear = cursor.getInt(yearColumn);
                            if (limit > 0) {
                                AlbumData cachedAlbum = cachedAlbums.where().equalTo("albumId", albumId).findFirst();
                                if (cachedAlbum != null) {
                                    lastPlayed = cachedAlbum.getLastPlayed();
                                    playCount = cachedAlbum.getPlayCount();
                                    isFavorite = cachedAlbum.isFavorite();
                                }
                            }
                            AlbumData albumData = new AlbumData();
                            albumData.setAlbumId(albumId);
                            albumData.setAlbumName(albumName);
                            albumData.setArtistName(artistName);
                            albumData.setAlbumArtUri(albumArt);
                            albumData.setNumberOfSongs(noOfSongs);
                            albumData.setYear(minYear);
                            albumData.setPlayCount(playCount);
                            albumData.setFavorite(isFavorite);
                            albumData.setLastPlayed(lastPlayed);
                            albumData.setLastUpdated(scanStartMillis);
                            albumDataList.add(albumData);
                        }
                    } while (cursor.moveToNext());
                    // Old rows are deleted only after every carried-over value has been copied
                    // into the new objects, so albums that dropped out of the filter disappear.
                    clearAlbums();
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(albumDataList);
                    realm.commitTransaction();
                } else {
                    cursor.close();
                    // No albums at all in MediaStore leaves the table empty.
                    clearAlbums();
                    return;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void clearAlbums() {
        RealmResults<AlbumData> albumDataList = realm.where(AlbumData.class).findAll();
        if (albumDataList.size() > 0) {
            realm.beginTransaction();
            albumDataList.deleteAllFromRealm();
            realm.commitTransaction();
        }
    }

    // Artists
    private void saveArtists() {
        // Rebuilds the artist table the same way as albums: MediaStore rows are filtered by
        // whether any non-blacklisted stored song has that artistId, and play data is carried over
        // by artistId.
        final String[] projection = new String[]{
                MediaStore.Audio.Artists._ID,
                MediaStore.Audio.Artists.ARTIST,
                MediaStore.Audio.Artists.NUMBER_OF_TRACKS,
                MediaStore.Audio.Artists.NUMBER_OF_ALBUMS
        };

        final Uri artistUri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        RealmResults<ArtistData> cachedArtists;
        RealmList<ArtistData> artistDataList = new RealmList<>();
        try {
            cursor = contentResolver.query(artistUri, projection, null, null,
                    MediaStore.Audio.Artists.ARTIST + " COLLATE NOCASE ASC");
            if (cursor == null) {
                clearArtists();
                return;
            } else {
                Crashlytics.setInt("Total_Artists", cursor.getCount());
                if (cursor.moveToFirst()) {

                    final int idColumn = cursor.getColumnIndex(MediaStore.Audio.Artists._ID);
                    final int artistNameColumn = cursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST);
                    final int tracksColumn = cursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_TRACKS);
                    final int albumsColumn = cursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_ALBUMS);
                    final RealmQuery<ArtistData> artistDataRealmQuery = realm.where(ArtistData.class);
                    cachedArtists = artistDataRealmQuery.findAll();
                    final int limit = cachedArtists.size();
                    do {
                        long artistId = cursor.getLong(idColumn);

                        boolean isFavorite = false;
                        int playedCount = 0;
                        long lastPlayed = 0;
                        RealmResults<SongData> songDataList = realm.where(SongData.class)
                                .equalTo("artistId", artistId)
                                .equalTo("blacklisted", false)
                                .findAll();
                        final int size = songDataList.size();
                        // Only artists that still have songs which are not blacklisted
                        if (size > 0) {
                            String artistName = cursor.getString(artistNameColumn);
                            // Track and album counts are MediaStore's totals for the artist and do
                            // not depend on the blacklist filter.
                            int trackCount = cursor.getInt(tracksColumn);
                            int albumCount = cursor.getInt(albumsColumn);
                            if (limit > 0) {
                                ArtistData cachedArtist = cachedArtists.where().equalTo("artistId", artistId).findFirst();
                                if (cachedArtist != null) {
                                    lastPlayed = cachedArtist.getLastPlayed();
                                    playedCount = cachedArtist.getPlayCount();
                                    isFavorite = cachedArtist.isFavorite();
                                }
                            }
                            ArtistData artistData = new ArtistData();
                            artistData.setArtistId(artistId);
                            artistData.setArtistName(artistName);
                            artistData.setNumberOfSongs(trackCount);
                            artistData.setNumberOfAlbums(albumCount);
                            artistData.setPlayCount(playedCount);
                            artistData.setFavorite(isFavorite);
                            artistData.setLastPlayed(lastPlayed);
                            artistData.setLastUpdated(scanStartMillis);
                            artistDataList.add(artistData);
                        }
                    } while (cursor.moveToNext());
                    // Deleting before inserting removes artists whose only songs are now
                    // blacklisted or gone.
                    clearArtists();
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(artistDataList);
                    realm.commitTransaction();
                } else {
                    cursor.close();
                    // An empty artist cursor leaves the artist table empty.
                    clearArtists();
                    return;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void clearArtists() {
        RealmResults<ArtistData> artistsList = realm.where(ArtistData.class).findAll();
        if (artistsList.size() > 0) {
            realm.beginTransaction();
            artistsList.deleteAllFromRealm();
            realm.commitTransaction();
        }
    }

    // Genres
    private void saveGenres() {
        final String[] projection = new String[]{
                MediaStore.Audio.Genres._ID,
                MediaStore.Audio.Genres.NAME
        };

        // Rebuilds genres by reading each genre's member list and keeping members that are stored,
        // non-blacklisted songs. A genre with no such member is dropped.
        final Uri genreUri = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;

        Cursor cursor = null;
        try {
            cursor = contentResolver.query(genreUri, projection, null, null,
                    MediaStore.Audio.Genres.NAME + " COLLATE NOCASE ASC");
            // Unlike songs, albums and artists, a null cursor here returns without clearing, so
            // the previously stored genres remain.
            if (cursor == null) {
                return;
            } else {
                Crashlytics.setInt("Total_Genres", cursor.getCount());
                if (cursor.moveToFirst()) {
                    final int idColumn = cursor.getColumnIndex(MediaStore.Audio.Genres._ID);
                    final int nameColumn = cursor.getColumnIndex(MediaStore.Audio.Genres.NAME);
                    RealmList<GenreData> genreDataList = new RealmList<>();
                    do {
                        long genreId = cursor.getLong(idColumn);
                        String genreName = cursor.getString(nameColumn);
                        // A null or empty genre name is replaced by the "No Name" label.
                        if (Utils.isEmpty(genreName)) {
                            genreName = "No Name";
                        }
                        int songCount = 0;
                        long genreDuration = 0;
                        boolean hasSong = false;
                        GenreData genreData = new GenreData();
                        genreData.setGenreId(genreId);
                        genreData.setGenreName(genreName);
                        genreData.setLastUpdated(scanStartMillis);
                        // Each genre needs its own member query, so a library with N genres makes
                        // N + 1 queries.
                        final Uri genreSongUri = MediaStore.Audio.Genres.Members.getContentUri("external", genreId);
                        String[] memberProjection = new String[]{MediaStore.Audio.Genres.Members.AUDIO_ID};
                        Cursor memberCursor = contentResolver.query(genreSongUri, memberProjection, null, null, null);
                        if (memberCursor != null && memberCursor.moveToFirst()) {
                            final int trackColumn = memberCursor.getColumnIndex(MediaStore.Audio.Genres.Members.AUDIO_ID);
                            RealmList<SongData> songDataList = new RealmList<>();
                            do {
                                long trackId = memberCursor.getLong(trackColumn);
                                // Members are matched by songId, and songs missing from the store
                                // or blacklisted are skipped rather than added as empty links.
                                SongData songData = realm.where(SongData.class).equalTo("songId", trackId).equalTo("blacklisted", false).findFirst();
                                if (songData != null) {
                                    hasSong = true;
                                    songDataList.add(songData);
                                    songCount++;
                                    // Durations are summed in milliseconds; the total is converted
                                    // only once, when stored below.
                                    genreDuration += songData.getDuration();
                                }
                            } while (memberCursor.moveToNext());
                            memberCursor.close();
                            // The genre is kept only if at least one member matched. A genre whose
                            // members are all filtered out is not added.
                            if (hasSong) {
                                genreData.setMembers(songDataList);
                                genreData.setNumberOfSongs(songCount);
                                genreData.setDuration(Utils.millisToMinutes(genreDuration));
                                genreDataList.add(genreData);
                            }
                        } else if (memberCursor != null) {
                            // A cursor with no rows still has to be closed; a null one has nothing
                            // to close.
                            memberCursor.close();
                        }
                    } while (cursor.moveToNext());
                    // Cleared just before the insert, so a genre missing from this run is removed.
                    clearGenres();
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(genreDataList);
                    realm.commitTransaction();
                } else {
                    cursor.close();
                    // An empty genre cursor returns before clearGenres, so old genres stay in
                    // place.
                    return;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void clearGenres() {
        RealmResults<GenreData> genreDataList = realm.where(GenreData.class).findAll();
        if (genreDataList.size() > 0) {
            realm.beginTransaction();
            genreDataList.deleteAllFromRealm();
            realm.commitTransaction();
        }
    }

    // Playlists
    private void savePlaylists() {
        // Rebuilds playlists from MediaStore. Each member links to its stored song and keeps
        // MediaStore's play order. Unlike genres, a playlist is kept even when none of its songs
        // survive the filter.
        final String[] projection = new String[]{
                MediaStore.Audio.Playlists._ID,
                MediaStore.Audio.Playlists.NAME
        };

        final Uri playlistUri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;

        Cursor cursor = null;
        try {
            cursor = contentResolver.query(playlistUri, projection, null, null,
                    MediaStore.Audio.Playlists.NAME + " COLLATE NOCASE ASC");
            if (cursor == null) {
                return;
            } else {
                Crashlytics.setInt("Total_Playlist", cursor.getCount());
                if (cursor.moveToFirst()) {
                    final int idColumn = cursor.getColumnIndex(MediaStore.Audio.Playlists._ID);
                    final int nameColumn = cursor.getColumnIndex(MediaStore.Audio.Playlists.NAME);
                    RealmList<PlaylistData> playlistDataList = new RealmList<>();
                    do {
                        long playlistId = cursor.getLong(idColumn);
                        String playlistName = cursor.getString(nameColumn);
                        if (Utils.isEmpty(playlistName)) {
                            playlistName = "No Name";
                        }
                        PlaylistData playlistData = new PlaylistData();
                        playlistData.setPlaylistId(playlistId);
                        playlistData.setPlaylistName(playlistName);
                        // Each playlist needs its own member query, ordered by play order.
                        final Uri playlistSongUri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
                        String[] memberProjection = new String[]{
                                MediaStore.Audio.Playlists.Members.AUDIO_ID,
                                MediaStore.Audio.Playlists.Members.PLAY_ORDER
                        };
                        // Sorting by PLAY_ORDER makes the members list follow playback order.
                        String order = MediaStore.Audio.Playlists.Members.PLAY_ORDER + " ASC";
                        Cursor memberCursor = contentResolver.query(playlistSongUri, memberProjection, null, null, order);
                        int songCount = 0;
                        long playlistDuration = 0;
                        RealmList<PlaylistMember> playlistMembers = new RealmList<>();
                        if (memberCursor != null && memberCursor.moveToFirst()) {
                            final int trackColumn = memberCursor.getColumnIndex(MediaStore.Audio.Playlists.Members.AUDIO_ID);
                            final int playOrderColumn = memberCursor.getColumnIndex(MediaStore.Audio.Playlists.Members.PLAY_ORDER);
                            do {
                                long trackId = memberCursor.getLong(trackColumn);
                                long playOrder = memberCursor.getLong(playOrderColumn);
                                // Blacklisted or unstored songs are left out, so songCount can be
                                // lower than the number of rows in MediaStore.
                                SongData songData = realm.where(SongData.class).equalTo("songId", trackId).equalTo("blacklisted", false).findFirst();
                                if (songData != null) {
                                    PlaylistMember playlistMember = new PlaylistMember();
                                    // The MediaStore play order is stored as is, so gaps left by
                                    // skipped songs remain in the values.
                                    playlistMember.setPlayOrder(playOrder);
                                    playlistMember.setSong(songData);
                                    playlistMembers.add(playlistMember);
                                    playlistDuration += songData.getDuration();
                                    songCount++;
                                }
                            } while (memberCursor.moveToNext());
                            memberCursor.close();
                        } else if (memberCursor != null) {
                            memberCursor.close();
                        }
                        // Every playlist is added, even with zero members; its duration then comes
                        // from a 0 ms total.
                        playlistData.setMembers(playlistMembers);
                        playlistData.setNumberOfSongs(songCount);
                        playlistData.setDuration(Utils.millisToMinutes(playlistDuration));
                        playlistDataList.add(playlistData);
                    } while (cursor.moveToNext());
                    // Old playlists and members are removed first. The insert below uses plain
                    // copyToRealm, which assumes no matching row is still stored.
                    clearPlaylists();
                    realm.beginTransaction();
                    // Copying each playlist also copies its new member objects, while their song
                    // links point at the already stored SongData rows.
                    realm.copyToRealm(playlistDataList);
                    realm.commitTransaction();
                } else {
                    cursor.close();
                    return;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void clearPlaylists() {
        // Members are deleted in their own transaction before the playlists. Deleting playlists
        // alone would leave the member objects stored.
        RealmResults<PlaylistMember> playlistMemberList = realm.where(PlaylistMember.class).findAll();
        if (playlistMemberList.size() > 0) {
            realm.beginTransaction();
            playlistMemberList.deleteAllFromRealm();
            realm.commitTransaction();
        }

        RealmResults<PlaylistData> playlistDataList = realm.where(PlaylistData.class).findAll();
        if (playlistDataList.size() > 0) {
            realm.beginTransaction();
            playlistDataList.deleteAllFromRealm();
            realm.commitTransaction();
        }
    }

    // Folder
    private void saveFolders() {
        // Rebuilds the folder tree from the stored non-blacklisted songs. Each song's folder and
        // every ancestor up to the top become FolderData rows keyed by path, and each folder links
        // to its parent. Old rows are cleared first, so an empty library leaves no folders.
        clearFolders();
        RealmResults<SongData> songsList = realm.where(SongData.class).equalTo("blacklisted", false).findAll();
        if (songsList.size() > 0) {
            // Keyed by full folder path, so a folder shared by many songs is built once and
            // ancestors are shared across branches.
            HashMap<String, FolderData> foldersMap = new HashMap<>();
            final String separator = File.separator;
            for (SongData songData : songsList) {

                RealmList<FolderData> subFolderList = new RealmList<>();
                String path = songData.getPath();
                String folderName = songData.getFolderName();
                // Songs with an empty folder path, and folders already in the map, are skipped.
                // Only the first song of each folder builds its chain.
                if (!path.equalsIgnoreCase("") && foldersMap.get(path) == null) {
                    FolderData folderData = new FolderData();
                    folderData.setFolderName(folderName);
                    folderData.setFolderPath(path);
                    // A leading separator gives an empty first element:
                    // "/storage/emulated/0/Music" splits into "", "storage", "emulated", "0",
                    // "Music", which is 5 parts.
                    String[] allPaths = path.split(separator);
                    // Two parts means a single top-level folder such as "/storage", which is a
                    // root with no parent.
                    if (allPaths.length == 2) {
                        folderData.setRoot(true);
                    }
                    FolderData parent;
                    foldersMap.put(path, folderData);
                    subFolderList.add(folderData);
                    int counter = 0;
                    // Walk up the path, linking each folder to its parent until a known folder is reached
                    for (int i = allPaths.length - 2; i > 0; i--) {
                        // Walking "/storage/emulated/0/Music": i=3 gives "0" at
                        // "/storage/emulated/0", i=2 gives "emulated", i=1 gives "storage" at
                        // "/storage", which is marked root. subFolderList.get(counter) is always
                        // the child just added.
                        String newName = allPaths[i];
                        path = path.substring(0, path.lastIndexOf(separator));
                        // An empty segment, from a doubled separator, still shortens path but adds
                        // no folder and does not advance counter.
                        if (!newName.equals("")) {
                            // A new ancestor is created and linked, and the walk continues upward
                            // to create its own parent.
                            if ((parent = foldersMap.get(path)) == null) {
                                parent = new FolderData();
                                parent.setFolderName(newName);
                                parent.setFolderPath(path);
                                subFolderList.get(counter).setParent(parent);
                            } else {
                                subFolderList.get(counter).setParent(parent);
                                // The ancestor already exists with its own chain, so setting i to
                                // 0 ends the loop after this step. The root check below then no
                                // longer fires for it.
                                i = 0;
                            }
                            // At i equal to 1 the path has been cut back to its top-level segment,
                            // so that folder is marked root.
                            if (i == 1) {
                                parent.setRoot(true);
                            }
                            foldersMap.put(path, parent);
                            subFolderList.add(parent);
                            counter++;
                        }
                    }
                }
            }
            // Every folder in the map is stored, including ancestors that hold no songs
            // themselves.
            RealmList<FolderData> folderDataList = new RealmList<>();
            for (FolderData folderData : foldersMap.values()) {
                // Counts only songs stored directly in this folder, not in its subfolders, so most
                // ancestors get 0 songs.
                RealmResults<SongData> songs = realm.where(SongData.class).equalTo("path", folderData.getFolderPath())
                        .equalTo("blacklisted", false).findAll();
                long duration = 0;
                if (songs.size() > 0) {
                    // Unlike genres and playlists, the folder duration is stored as the raw
                    // millisecond sum.
                    duration = songs.sum("duration").longValue();
                }
                folderData.setNumberOfSongs(songs.size());
                folderData.setDuration(duration);
                folderDataList.add(folderData);
            }
            realm.beginTransaction();
            // One transaction writes the whole tree; copying each folder also copies the parents
            // it links to.
            realm.copyToRealmOrUpdate(folderDataList);
            realm.commitTransaction();
        }
    }

    private void clearFolders() {
        RealmResults<FolderData> folderDataList = realm.where(FolderData.class).findAll();
        if (folderDataList.size() > 0) {
            realm.beginTransaction();
            folderDataList.deleteAllFromRealm();
            realm.commitTransaction();
        }
    }

    public void blacklistFolder(String folderPath, String folderName) {
        // Opens its own Realm instance, because it is reached straight from onHandleIntent rather
        // than through initializeLibrary.
        try {
            realm = Realm.getDefaultInstance();
            RealmResults<BlacklistedFolder> blacklistedFolders = realm.where(BlacklistedFolder.class)
                    .equalTo("folderPath", folderPath)
                    .findAll();
            // Any existing record for the same path is deleted first, so repeated blacklisting
            // leaves a single record with removeFromBlacklist reset to false.
            if (blacklistedFolders.size() > 0) {
                realm.beginTransaction();
                blacklistedFolders.deleteAllFromRealm();
                realm.commitTransaction();
            }
            BlacklistedFolder blacklistedFolder = new BlacklistedFolder();
            blacklistedFolder.setFolderName(folderName);
            blacklistedFolder.setFolderPath(folderPath);
            blacklistedFolder.setRemoveFromBlacklist(false);

            realm.beginTransaction();
            realm.copyToRealmOrUpdate(blacklistedFolder);
            realm.commitTransaction();

            // Matches songs whose stored folder equals this path exactly; songs in its subfolders
            // are not flagged.
            RealmResults<SongData> songDataList = realm.where(SongData.class)
                    .equalTo("path", folderPath).findAll();
            int size = songDataList.size();
            if (size > 0) {
                realm.beginTransaction();
                for (int i = 0; i < size; i++) {
                    // Managed objects can only be changed inside the open transaction, which is
                    // why the loop sits between begin and commit.
                    songDataList.get(i).setBlacklisted(true);
                }
                realm.commitTransaction();
            }
            // Songs are not rescanned; only the derived tables are rebuilt from the updated flags,
            // so blacklisted songs drop out of albums, artists, genres, folders and playlists.
            saveAlbums();
            saveArtists();
            saveGenres();
            saveFolders();
            savePlaylists();
            GeneralPreferences.setAllDataUpToDate(context, true);
            // Called only after every table has been rebuilt and the preference set.
            PlaybackQueue.loadPlaybackState();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Lifts the blacklist from every folder whose record has removeFromBlacklist set, clears the
     * flag on songs stored directly in those folders, deletes those records, and rebuilds the
     * derived tables.
     */
    public void whitelistFolders() {
        try {
            realm = Realm.getDefaultInstance();
            RealmResults<BlacklistedFolder> blacklistList = realm.where(BlacklistedFolder.class)
                    .equalTo("removeFromBlacklist", true)
                    .findAll();

            // When no record is flagged, nothing is rebuilt and the preference is left as it was.
            if (blacklistList.size() > 0) {
                for (BlacklistedFolder blacklistedFolder : blacklistList) {
                    RealmResults<SongData> songDataList = realm.where(SongData.class)
                            .equalTo("path", blacklistedFolder.getFolderPath()).findAll();
                    int size = songDataList.size();
                    if (size > 0) {
                        realm.beginTransaction();
                        for (int i = 0; i < size; i++) {
                            // Each folder gets its own transaction, so the songs of earlier
                            // folders stay updated if a later folder fails.
                            songDataList.get(i).setBlacklisted(false);
                        }
                        realm.commitTransaction();
                    }
                }
                realm.beginTransaction();
                // The records are deleted only after their paths have been used to find songs;
                // deleting first would leave the loop without paths.
                blacklistList.deleteAllFromRealm();
                realm.commitTransaction();

                // The same rebuild as in blacklistFolder, in the same order, so songs become
                // visible again in every grouping.
                saveAlbums();
                saveArtists();
                saveGenres();
                saveFolders();
                savePlaylists();
                GeneralPreferences.setAllDataUpToDate(context, true);
                PlaybackQueue.loadPlaybackState();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    //Equalizer
    private void initializeEqualizer() {
        // The three probes share this instance and each commits its own transactions. They run in
        // a fixed order: equalizer, then bass boost, then virtualizer.
        realm = Realm.getDefaultInstance();
        setupEqualizer();
        setupBassBoost();
        setupVirtualizer();
        realm.close();
    }

    public void setupEqualizer() {
        // The MediaPlayer only supplies an audio session id for the probe effects, and it is
        // released on every path out of this method.
        MediaPlayer mediaPlayer = new MediaPlayer();
        Equalizer equalizer;
        try {
            // Priority 0 is passed to the constructor; a RuntimeException here marks the device as
            // lacking an equalizer.
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
        } catch (RuntimeException e) {
            // Clearing runs before marking because clearEqualizerData deletes the QueueEntry that
            // markEqualizerUnsupported then recreates.
            clearEqualizerData();
            markEqualizerUnsupported();
            mediaPlayer.release();
            return;
        }

        final short numberBands = equalizer.getNumberOfBands();
        Crashlytics.log(0, "Initializing Equalizer", "Number of Bands: " + numberBands);
        // A device reporting zero bands is treated as unsupported, just like a constructor
        // failure.
        if (numberBands == 0) {
            clearEqualizerData();
            markEqualizerUnsupported();
            equalizer.release();
            mediaPlayer.release();
            return;
        }

        final short[] bandRange;
        try {
            bandRange = equalizer.getBandLevelRange();
        } catch (RuntimeException e) {
            clearEqualizerData();
            markEqualizerUnsupported();
            equalizer.release();
            mediaPlayer.release();
            return;
        }
        // Element 0 is the lowest band level and element 1 the highest, both in millibels as the
        // log text notes.
        final short bandMinimum = bandRange[0];
        final short bandMaximum = bandRange[1];

        Crashlytics.log(0, "Initializing Equalizer", "Band Level Range(mDB): From " + bandMinimum
                + " to " + bandMaximum);

        final short defaultPresets = equalizer.getNumberOfPresets();
        Crashlytics.log(0, "Initializing Equalizer", "Number of Default Presets: " + defaultPresets);

        Crashlytics.setBool("Equalizer_Supported", true);

        // QueueEntry holds the equalizer layout here: position is the band count, repeatCount the
        // lowest level and priority the highest level.
        QueueEntry queueEntry = new QueueEntry();
        queueEntry.setPosition(numberBands);
        queueEntry.setRepeatCount(bandMinimum);
        queueEntry.setPriority(bandMaximum);

        RealmList<IntegerValue> bandFrequencyList = new RealmList<>();
        IntegerValue bandFrequency;
        for (short bandIndex = 0; bandIndex < numberBands; bandIndex++) {
            bandFrequency = new IntegerValue();
            // Center frequencies are stored in band order, in the milliHertz unit that Equalizer
            // reports.
            bandFrequency.setValue(equalizer.getCenterFreq(bandIndex));
            bandFrequencyList.add(bandFrequency);
        }

        queueEntry.setItems(bandFrequencyList);
        RealmList<TrackRecord> presets = new RealmList<>();
        short counter = 0;
        String presetName;
        // Built-in presets come first, and their rating fields hold consecutive positions starting
        // at 0.
        if (defaultPresets > 0) {
            for (short preset = 0; preset < defaultPresets; preset++) {
                try {
                    presetName = equalizer.getPresetName(preset);
                    // Applying the preset to this probe equalizer is what lets getBandLevel below
                    // read that preset's levels.
                    equalizer.usePreset(preset);
                } catch (RuntimeException e) {
                    Crashlytics.log(0, "Initializing Equalizer", "Exception by eq.usePreset(" + preset + "): " + e);
                    // A preset that throws is skipped without advancing counter. With 5 presets
                    // where preset 2 fails, the others are rated 0 to 3.
                    continue;
                }
                TrackRecord trackRecord = new TrackRecord();
                trackRecord.setRating(counter);
                trackRecord.setTitle(presetName);
                // favorite true marks built-in and manual presets; the custom-preset query below
                // relies on user presets having it false.
                trackRecord.setFavorite(true);

                ShortValue singleBand;
                RealmList<ShortValue> presetBands = new RealmList<>();
                for (short j = 0; j < numberBands; j++) {
                    singleBand = new ShortValue();
                    singleBand.setValue(equalizer.getBandLevel(j));
                    presetBands.add(singleBand);
                }
                trackRecord.setTags(presetBands);
                presets.add(trackRecord);
                counter++;
            }
        }

        // The lookup must happen before clearEqualizerData deletes all TrackRecord rows, so the
        // user's manual levels survive a re-run.
        TrackRecord manualPreset = realm.where(TrackRecord.class).equalTo("title", getResources().getString(R.string.manual)).findFirst();
        if (manualPreset == null) {
            manualPreset = new TrackRecord();
            manualPreset.setRating(counter);
            manualPreset.setTitle(getResources().getString(R.string.manual));
            manualPreset.setFavorite(true);
            // A new manual preset starts every band at the middle of the range. With a range of
            // -1500 to 1500 each band starts at 0.
            short initialValue = (short) ((bandMaximum + bandMinimum) / 2);
            ShortValue singleBand;
            RealmList<ShortValue> presetBands = new RealmList<>();
            for (short j = 0; j < numberBands; j++) {
                singleBand = new ShortValue();
                singleBand.setValue(initialValue);
                presetBands.add(singleBand);
            }
            manualPreset.setTags(presetBands);
        } else {
            // A detached copy keeps its stored levels and its old rating, which is not changed to
            // the current counter.
            manualPreset = realm.copyFromRealm(manualPreset);
        }
        presets.add(manualPreset);
        counter++;

        // Custom presets are the ones whose "favorite" (default) field is false. They are appended after
        // the manual preset, so their indices follow it.
        RealmResults<TrackRecord> customPresetList = realm.where(TrackRecord.class).equalTo("favorite", false).findAll();
        // Custom presets are copied detached too, keeping their stored ratings, because the
        // originals are deleted below.
        if (customPresetList.size() > 0) {
            for (int i = 0; i < customPresetList.size(); i++) {
                presets.add(realm.copyFromRealm(customPresetList.get(i)));
                counter++;
            }
        }

        TrackRecord trackRecord;
        boolean equalizerEnabled;
        // The previous selection and on/off state carry over from the old QueueEntry; on a first
        // run the first preset is selected and the equalizer is off.
        QueueEntry oldQueueEntry = realm.where(QueueEntry.class).findFirst();
        trackRecord = oldQueueEntry != null
                ? realm.copyFromRealm(oldQueueEntry.getTrack())
                : presets.get(0);

        // The enabled state lives in the QueueEntry played field, so it is read here, before the
        // old entry is deleted.
        equalizerEnabled = oldQueueEntry != null && oldQueueEntry.isPlayed();

        queueEntry.setTrack(trackRecord);
        // index holds the total number of presets: built-in, manual and custom together.
        queueEntry.setIndex((short) presets.size());
        // skipped is set to true on every supported run; markEqualizerUnsupported also sets it and
        // writes position 0.
        queueEntry.setSkipped(true);
        queueEntry.setPlayed(equalizerEnabled);

        // Every value kept from the old rows is now in a detached copy, so wiping all equalizer
        // tables loses no data.
        clearEqualizerData();

        realm.beginTransaction();
        // Presets are stored in list order: built-in, then manual, then custom.
        realm.copyToRealm(presets);
        // The selection links to its stored preset; copying the detached one would store it twice.
        queueEntry.setTrack(realm.where(TrackRecord.class).equalTo("rating", trackRecord.getRating()).findFirst());
        realm.copyToRealm(queueEntry);
        realm.commitTransaction();
        // The probe effect and the player are released only after the data is committed.
        equalizer.release();
        mediaPlayer.release();
    }

    public void markEqualizerUnsupported() {
        // Runs after clearEqualizerData has committed, so a QueueEntry is normally created here.
        // An existing one is reused instead of being duplicated.
        realm.beginTransaction();
        QueueEntry oldQueueEntry = realm.where(QueueEntry.class).findFirst();
        if (oldQueueEntry == null)
            oldQueueEntry = realm.createObject(QueueEntry.class);
        oldQueueEntry.setPosition((short) 0);
        oldQueueEntry.setSkipped(true);
        realm.commitTransaction();
        Crashlytics.setBool("Equalizer_Supported", false);
        Crashlytics.log(0, "Initializing Equalizer", "Equalizer Not Supported!");
    }

    public void clearEqualizerData() {
        // All equalizer tables are cleared in one transaction, so no partial mix of old and new
        // rows is ever committed. The QueueEntry row is deleted too; setupEqualizer and
        // markEqualizerUnsupported each store a new one, so only one row is ever kept.
        realm.beginTransaction();
        // The IntegerValue and ShortValue tables are wiped entirely, removing the frequency and
        // band-level rows that were linked from the old entries.
        RealmResults<IntegerValue> band = realm.where(IntegerValue.class).findAll();
        if (band.size() > 0) {
            band.deleteAllFromRealm();
        }

        RealmResults<ShortValue> bandLevels = realm.where(ShortValue.class).findAll();
        if (bandLevels.size() > 0) {
            bandLevels.deleteAllFromRealm();
        }

        // Detached copies of needed presets must already have been made, because every TrackRecord
        // row, the manual and custom ones included, is deleted here.
        RealmResults<TrackRecord> trackRecordList = realm.where(TrackRecord.class).findAll();
        if (trackRecordList.size() > 0) {
            trackRecordList.deleteAllFromRealm();
        }

        QueueEntry oldQueueEntry = realm.where(QueueEntry.class).findFirst();
        if (oldQueueEntry != null) {
            oldQueueEntry.deleteFromRealm();
        }
        realm.commitTransaction();
    }

    /**
     * Probes bass boost with a throwaway session and records the result in PlaybackSettings,
     * creating that row if needed. Fields set elsewhere on an existing row are left untouched.
     */
    public void setupBassBoost() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        BassBoost bassBoost;
        try {
            // A RuntimeException from the constructor is the only unsupported signal seen in this
            // method.
            bassBoost = new BassBoost(0, mediaPlayer.getAudioSessionId());
        } catch (RuntimeException e) {
            markBassBoostUnsupported();
            mediaPlayer.release();
            return;
        }
        if (bassBoost != null) {
            Crashlytics.setBool("Bass_Supported", true);
            realm.beginTransaction();
            PlaybackSettings playbackSettings = realm.where(PlaybackSettings.class).findFirst();
            if (playbackSettings == null) {
                playbackSettings = realm.createObject(PlaybackSettings.class);
            }
            // PlaybackSettings holds the bass boost result: shuffled means supported, repeated
            // means strength can be set, and muted is reset to false.
            playbackSettings.setShuffled(true);
            playbackSettings.setMuted(false);
            if (bassBoost.getStrengthSupported()) {
                Crashlytics.log(0, "Initializing BassBoost", "BassBoost Strength Supported!");
                playbackSettings.setRepeated(true);
                // getRoundedStrength reports the effect's current strength, rounded, on the 0 to
                // 1000 scale that BassBoost uses; it is stored in volume.
                playbackSettings.setVolume(bassBoost.getRoundedStrength());
            } else {
                Crashlytics.log(0, "Initializing BassBoost", "BassBoost Strength Not Supported!");
                // When strength is not adjustable, volume keeps whatever it held before.
                playbackSettings.setRepeated(false);
            }
            realm.commitTransaction();
            bassBoost.release();
            mediaPlayer.release();
        } else {
            markBassBoostUnsupported();
            mediaPlayer.release();
        }
    }

    public void markBassBoostUnsupported() {
        // Writes the unsupported state: shuffled and repeated both false, muted false. volume is
        // not changed.
        realm.beginTransaction();
        PlaybackSettings playbackSettings = realm.where(PlaybackSettings.class).findFirst();
        if (playbackSettings == null) {
            playbackSettings = realm.createObject(PlaybackSettings.class);
        }
        playbackSettings.setShuffled(false);
        playbackSettings.setRepeated(false);
        playbackSettings.setMuted(false);
        realm.commitTransaction();
        Crashlytics.setBool("Bass_Supported", false);
        Crashlytics.log(0, "Initializing BassBoost", "BassBoost Not Supported!");
    }

    /**
     * Probes the virtualizer the same way as bass boost and records the result in DisplaySettings,
     * creating that row if needed.
     */
    public void setupVirtualizer() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        Virtualizer virtualizer;
        try {
            virtualizer = new Virtualizer(0, mediaPlayer.getAudioSessionId());
        } catch (RuntimeException e) {
            markVirtualizerUnsupported();
            mediaPlayer.release();
            return;
        }
        if (virtualizer != null) {
            Crashlytics.setBool("Virtualizer_Supported", true);
            realm.beginTransaction();
            DisplaySettings displaySettings = realm.where(DisplaySettings.class).findFirst();
            if (displaySettings == null) {
                displaySettings = realm.createObject(DisplaySettings.class);
            }
            // DisplaySettings holds the virtualizer result: animated means supported, compact
            // means strength can be set, and highlighted is always false.
            displaySettings.setAnimated(true);
            displaySettings.setHighlighted(false);
            if (virtualizer.getStrengthSupported()) {
                Crashlytics.log(0, "Initializing Virtualizer", "Virtualizer Strength Supported!");
                displaySettings.setCompact(true);
                // scale holds the rounded virtualizer strength, on the same 0 to 1000 scale as
                // bass boost.
                displaySettings.setScale(virtualizer.getRoundedStrength());
            } else {
                Crashlytics.log(0, "Initializing Virtualizer", "Virtualizer Strength Not Supported!");
                displaySettings.setCompact(false);
            }
            realm.commitTransaction();
            virtualizer.release();
            mediaPlayer.release();
        } else {
            markVirtualizerUnsupported();
            mediaPlayer.release();
        }
    }

    public void markVirtualizerUnsupported() {
        // Writes the unsupported state: animated, compact and highlighted all false, with scale
        // left unchanged.
        realm.beginTransaction();
        DisplaySettings displaySettings = realm.where(DisplaySettings.class).findFirst();
        if (displaySettings == null) {
            displaySettings = realm.createObject(DisplaySettings.class);
        }
        displaySettings.setAnimated(false);
        displaySettings.setCompact(false);
        displaySettings.setHighlighted(false);
        realm.commitTransaction();
        Crashlytics.setBool("Virtualizer_Supported", false);
        Crashlytics.log(0, "Initializing Virtualizer", "Virtualizer Not Supported!");
    }

    @Override
    public void onDestroy() {
        // No cleanup is needed here, since each job closes its own Realm instance before it
        // returns.
        super.onDestroy();
    }
}
