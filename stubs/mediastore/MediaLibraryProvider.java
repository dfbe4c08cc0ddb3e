// Stands in for the device's media library, the provider behind MediaStore's authority "media"
// (only a device has one): it answers the Audio media, albums, artists, genres (and members) and
// playlists (and members, with moving an item) uris from SQLite, under MediaStore's column names.
// It is filled by scanning the folder named by the system property media.folder (default
// stubs/media/), each file's tags and duration read by jaudiotagger; an album's first embedded
// cover is written to a file of the provider's albumthumbs folder, whose path album_art gives.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.id3.valuepair.ImageFormats;
import org.jaudiotagger.tag.images.Artwork;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class MediaLibraryProvider extends ContentProvider {
    public static final String FOLDER_PROPERTY = "media.folder";

    private static final int MEDIA = 0, MEDIA_ID = 1, ALBUMS = 2, ARTISTS = 3, GENRES = 4, GENRE_MEMBERS = 5,
            PLAYLISTS = 6, PLAYLIST_ID = 7, PLAYLIST_MEMBERS = 8, PLAYLIST_MOVE = 9;
    // by match: the table, and the column that the uri's fourth segment (an id) narrows it to
    private static final String[] TABLES = {"audio", "audio", "albums", "artists", "genres", "genre_members",
            "playlists", "playlists", "audio_playlists_map", "audio_playlists_map"};
    private static final String[] KEYS = {null, "_id", null, null, null, "genre_id",
            null, "_id", "playlist_id", "playlist_id"};
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URIS.addURI("media", "*/audio/media", MEDIA);
        URIS.addURI("media", "*/audio/media/#", MEDIA_ID);
        URIS.addURI("media", "*/audio/albums", ALBUMS);
        URIS.addURI("media", "*/audio/artists", ARTISTS);
        URIS.addURI("media", "*/audio/genres", GENRES);
        URIS.addURI("media", "*/audio/genres/#/members", GENRE_MEMBERS);
        URIS.addURI("media", "*/audio/playlists", PLAYLISTS);
        URIS.addURI("media", "*/audio/playlists/#", PLAYLIST_ID);
        URIS.addURI("media", "*/audio/playlists/#/members", PLAYLIST_MEMBERS);
        URIS.addURI("media", "*/audio/playlists/#/members/#", PLAYLIST_MOVE);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The database lives in memory only, so inserted playlists and any edits vanish with the
        // process, while a device's media library keeps them on disk.
        db = SQLiteDatabase.create(null);
        // Only these columns exist; a projection naming other MediaStore audio columns, such as
        // size or mime_type, fails here although a device serves them.
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, artist TEXT,"
                + " artist_id INTEGER, album TEXT, album_id INTEGER, genre_id INTEGER, duration INTEGER,"
                + " year INTEGER, track INTEGER, date_added INTEGER, is_music INTEGER)");
        db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT, date_added INTEGER,"
                + " date_modified INTEGER)");
        db.execSQL("CREATE TABLE audio_playlists_map (_id INTEGER PRIMARY KEY, audio_id INTEGER,"
                + " playlist_id INTEGER, play_order INTEGER)");
        db.execSQL("CREATE TABLE album_art (album_id INTEGER PRIMARY KEY, path TEXT)");
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, MIN(artist) AS artist,"
                + " (SELECT path FROM album_art WHERE album_art.album_id = audio.album_id) AS album_art,"
                + " COUNT(*) AS numsongs, MIN(year) AS minyear FROM audio GROUP BY album_id");
        db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, COUNT(DISTINCT album_id)"
                + " AS number_of_albums, COUNT(*) AS number_of_tracks FROM audio GROUP BY artist_id");
        db.execSQL("CREATE VIEW genre_members AS SELECT *, _id AS audio_id FROM audio");
        db.execSQL("CREATE TRIGGER audio_cleanup AFTER DELETE ON audio BEGIN"
                + " DELETE FROM audio_playlists_map WHERE audio_id = old._id; END");
        db.execSQL("CREATE TRIGGER playlists_cleanup AFTER DELETE ON playlists BEGIN"
                + " DELETE FROM audio_playlists_map WHERE playlist_id = old._id; END");
        scan(new File(System.getProperty(FOLDER_PROPERTY, "stubs/media/")));
        return true;
    }

    /** Adds a row to audio for each file of the folder and its subfolders that jaudiotagger reads. */
    private void scan(File folder) {
        Logger.getLogger("org.jaudiotagger").setLevel(Level.OFF);
        List<Path> files;
        try (Stream<Path> walk = Files.walk(folder.toPath())) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the media folder " + folder.getAbsolutePath(), e);
        }
        Map<String, Long> artists = new HashMap<>(), albums = new HashMap<>(), genres = new HashMap<>();
        for (Path path : files) {
            File file = path.toFile();
            AudioFile audio;
            try {
                audio = AudioFileIO.read(file);
            } catch (Exception notAudio) {
                continue;
            }
            Tag tag = audio.getTag();
            String name = file.getName().replaceFirst("\\.[^.]*$", "");
            String artist = text(tag, FieldKey.ARTIST, "<unknown>");
            String album = text(tag, FieldKey.ALBUM, file.getParentFile().getName());
            String genre = text(tag, FieldKey.GENRE, "");
            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            values.put("title", text(tag, FieldKey.TITLE, name));
            values.put("artist", artist);
            values.put("artist_id", artists.computeIfAbsent(artist, key -> artists.size() + 1L));
            long albumId = albums.computeIfAbsent(album, key -> albums.size() + 1L);
            values.put("album", album);
            values.put("album_id", albumId);
            if (!genre.isEmpty()) {
                values.put("genre_id", genres.computeIfAbsent(genre, key -> {
                    ContentValues row = new ContentValues();
                    row.put("name", key);
                    return db.insert("genres", null, row);
                }));
            }
            values.put("duration", Math.round(audio.getAudioHeader().getPreciseTrackLength() * 1000));
            values.put("year", number(tag, FieldKey.YEAR));
            // Only the leading track number is kept; a device encodes the disc as well, as 1xxx
            // for disc one and 2xxx for disc two.
            values.put("track", number(tag, FieldKey.TRACK));
            values.put("date_added", file.lastModified() / 1000);
            // Every file counts as music here; a device sets is_music to 0 for files it sorts as
            // ringtones, notifications or alarms.
            values.put("is_music", 1);
            db.insert("audio", null, values);
            saveArt(tag, albumId);
        }
    }

    /**
     * The first embedded cover among an album's songs, written once to the albumthumbs folder as a
     * device's media library does, its path kept in album_art; an image of no known format is left out.
     */
    private void saveArt(Tag tag, long albumId) {
        Artwork artwork = tag == null ? null : tag.getFirstArtwork();
        byte[] data = artwork == null ? null : artwork.getBinaryData();
        String format = data == null ? null
                : ImageFormats.getFormatForMimeType(ImageFormats.getMimeTypeForBinarySignature(data));
        if (format == null || DatabaseUtils.queryNumEntries(db, "album_art", "album_id = ?",
                new String[]{String.valueOf(albumId)}) > 0) {
            return;
        }
        File file = new File(new File(getContext().getCacheDir(), "albumthumbs"),
                albumId + "." + format.toLowerCase(Locale.ROOT));
        try {
            Files.createDirectories(file.getParentFile().toPath());
            Files.write(file.toPath(), data);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write the album art " + file.getAbsolutePath(), e);
        }
        ContentValues row = new ContentValues();
        row.put("album_id", albumId);
        row.put("path", file.getAbsolutePath());
        db.insert("album_art", null, row);
    }

    private static String text(Tag tag, FieldKey key, String fallback) {
        String value = tag == null ? "" : tag.getFirst(key).trim();
        return value.isEmpty() ? fallback : value;
    }

    /** The leading digits of a field: "2015-03-01" gives 2015, "3/12" gives 3, none gives 0. */
    private static int number(Tag tag, FieldKey key) {
        String digits = text(tag, key, "").replaceFirst("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static int match(Uri uri) {
        int match = URIS.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    private static String where(int match, String selection) {
        if (KEYS[match] == null) {
            return selection;
        }
        return KEYS[match] + " = ?" + (selection == null ? "" : " AND (" + selection + ")");
    }

    private static String[] whereArgs(Uri uri, int match, String[] selectionArgs) {
        if (KEYS[match] == null) {
            return selectionArgs;
        }
        List<String> args = new ArrayList<>();
        args.add(uri.getPathSegments().get(3));
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        // The cursor gets no notification uri and no change calls notifyChange, so observers of
        // these uris are never told of changes, unlike on a device.
        return db.query(TABLES[match], projection, where(match, selection), whereArgs(uri, match, selectionArgs),
                null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        ContentValues row = new ContentValues(values);
        if (KEYS[match] != null) {
            row.put(KEYS[match], uri.getPathSegments().get(3));
        }
        long id = db.insert(TABLES[match], null, row);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        if (match == PLAYLIST_MOVE && "true".equals(uri.getQueryParameter("move"))) {
            List<String> segments = uri.getPathSegments();
            return move(segments.get(3), Integer.parseInt(segments.get(5)), values.getAsInteger("play_order"));
        }
        return db.update(TABLES[match], values, where(match, selection), whereArgs(uri, match, selectionArgs));
    }

    /**
     * Playlists.Members.moveItem: from and to are positions in play order; the item moved takes the
     * play order of the one at to, and those between shift by one. Returns the rows touched.
     */
    private int move(String playlistId, int from, int to) {
        if (from == to) {
            return 0;
        }
        long fromOrder = playOrderAt(playlistId, from);
        long toOrder = playOrderAt(playlistId, to);
        db.beginTransaction();
        try {
            db.execSQL("UPDATE audio_playlists_map SET play_order = -1 WHERE playlist_id = ? AND play_order = ?",
                    new Object[]{playlistId, fromOrder});
            if (from < to) {
                db.execSQL("UPDATE audio_playlists_map SET play_order = play_order - 1 WHERE playlist_id = ?"
                        + " AND play_order > ? AND play_order <= ?", new Object[]{playlistId, fromOrder, toOrder});
            } else {
                db.execSQL("UPDATE audio_playlists_map SET play_order = play_order + 1 WHERE playlist_id = ?"
                        + " AND play_order >= ? AND play_order < ?", new Object[]{playlistId, toOrder, fromOrder});
            }
            db.execSQL("UPDATE audio_playlists_map SET play_order = ? WHERE playlist_id = ? AND play_order = -1",
                    new Object[]{toOrder, playlistId});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return Math.abs(to - from) + 1;
    }

    private long playOrderAt(String playlistId, int position) {
        SQLiteStatement statement = db.compileStatement("SELECT play_order FROM audio_playlists_map"
                + " WHERE playlist_id = ? ORDER BY play_order LIMIT 1 OFFSET ?");
        statement.bindString(1, playlistId);
        statement.bindLong(2, position);
        try {
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        return db.delete(TABLES[match], where(match, selection), whereArgs(uri, match, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        // A device's provider returns MIME types such as vnd.android.cursor.dir/audio for these
        // uris; this one always returns null.
        return null;
    }
}
