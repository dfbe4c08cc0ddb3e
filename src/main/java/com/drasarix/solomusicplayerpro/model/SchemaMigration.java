/*
 * Upgrades a stored Realm schema step by step, from version 0 up to version 5. Each if block
 * handles one version and then increments oldVersion, so the next block's test matches and the
 * blocks run as a chain. For example, a database at version 2 runs the blocks for 2, 3 and 4 and
 * ends at 5. Type and field names are strings that must match the model classes in this package,
 * and a class must exist before another class links to it.
 */
package com.drasarix.solomusicplayerpro.model;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class SchemaMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Works on the dynamic schema, so classes and fields are named by strings rather than by
        // the model types.
        RealmSchema schema = realm.getSchema();
        // At version 0 this step creates SongData, FavoriteSong and AlbumData. SongData comes
        // first because later steps link to it through schema.get("SongData").
        if (oldVersion == 0L) {
            // REQUIRED on title, albumName, path and folderName means those Strings cannot be null
            // in stored rows. track, index and blacklisted are missing here; the version-3 and
            // version-4 steps add them.
            schema.create("SongData")
                    .addField("songId", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("title", String.class, FieldAttribute.REQUIRED)
                    .addField("albumId", long.class)
                    .addField("albumName", String.class, FieldAttribute.REQUIRED)
                    .addField("artistId", long.class)
                    .addField("artistName", String.class)
                    .addField("duration", long.class)
                    .addField("dateAdded", long.class)
                    .addField("year", int.class)
                    .addField("path", String.class, FieldAttribute.REQUIRED)
                    .addField("folderName", String.class, FieldAttribute.REQUIRED)
                    .addField("favorite", boolean.class, FieldAttribute.REQUIRED)
                    .addField("playCount", int.class, FieldAttribute.REQUIRED)
                    .addField("lastPlayed", long.class)
                    .addField("lastUpdated", long.class);

            schema.create("FavoriteSong")
                    .addField("songId", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("title", String.class, FieldAttribute.REQUIRED)
                    .addField("artist", String.class)
                    .addField("album", String.class)
                    .addField("albumArtUri", String.class)
                    .addField("duration", long.class);

            schema.create("AlbumData")
                    .addField("albumId", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("albumName", String.class, FieldAttribute.REQUIRED)
                    .addField("artistName", String.class)
                    .addField("numberOfSongs", int.class)
                    .addField("albumArtURI", String.class)
                    .addField("year", int.class)
                    .addField("favorite", boolean.class, FieldAttribute.REQUIRED)
                    .addField("playCount", int.class, FieldAttribute.REQUIRED)
                    .addField("lastPlayed", long.class)
                    .addField("lastUpdated", long.class);

            // Moves the version to 1, so the next block runs in this same call.
            oldVersion++;
        }

        if (oldVersion == 1L) {
            // The parent link refers to FolderData itself. schema.get runs after create in this
            // chain, so the class already exists when the link is added.
            schema.create("FolderData")
                    .addField("folderPath", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("folderName", String.class, FieldAttribute.REQUIRED)
                    .addField("numberOfSongs", int.class)
                    .addField("duration", long.class)
                    .addRealmObjectField("parent", schema.get("FolderData"))
                    .addField("root", boolean.class)
                    .addField("blacklisted", boolean.class);

            oldVersion++;
        }

        // Creates four classes. PlaylistMember is created before PlaylistData because
        // PlaylistData's members list points at it, and GenreData links to the SongData class from
        // the first step.
        if (oldVersion == 2L) {
            schema.create("GenreData")
                    .addField("genreId", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("genreName", String.class)
                    .addField("numberOfSongs", int.class)
                    .addField("duration", long.class)
                    .addRealmListField("members", schema.get("SongData"))
                    .addField("lastUpdated", long.class);

            schema.create("PlaylistMember")
                    .addField("playOrder", long.class)
                    .addRealmObjectField("song", schema.get("SongData"));

            schema.create("PlaylistData")
                    .addField("playlistId", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("playlistName", String.class)
                    .addField("numberOfSongs", int.class)
                    .addField("duration", long.class)
                    .addRealmListField("members", schema.get("PlaylistMember"));

            schema.create("ArtistData")
                    .addField("artistId", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("artistName", String.class)
                    .addField("numberOfSongs", int.class)
                    .addField("numberOfAlbums", int.class)
                    .addField("favorite", boolean.class, FieldAttribute.REQUIRED)
                    .addField("playCount", int.class, FieldAttribute.REQUIRED)
                    .addField("lastPlayed", long.class)
                    .addField("lastUpdated", long.class);

            oldVersion++;
        }

        if (oldVersion == 3L) {
            // Adds track to the existing SongData class; rows already stored get the int default
            // of 0.
            schema.get("SongData")
                    .addField("track", int.class);

            // QueueData gets two separate lists of SongData links and an int primary key.
            schema.create("QueueData")
                    .addField("key", int.class, FieldAttribute.PRIMARY_KEY)
                    .addRealmListField("songsInQueue", schema.get("SongData"))
                    .addRealmListField("beforeShuffleSongs", schema.get("SongData"))
                    .addField("numberOfSongs", int.class)
                    .addField("shuffled", boolean.class)
                    .addField("repeatMode", int.class)
                    .addField("currentSongPosition", int.class);

            oldVersion++;
        }

        if (oldVersion == 4L) {
            // Adds index and blacklisted to SongData for existing rows, then creates
            // BlacklistedFolder keyed by path.
            schema.get("SongData")
                    .addField("index", int.class)
                    .addField("blacklisted", boolean.class);

            schema.create("BlacklistedFolder")
                    .addField("folderPath", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("folderName", String.class)
                    .addField("removeFromBlacklist", boolean.class);

            // Leaves oldVersion at 5. A database already at 5 skips every block, and the method
            // changes nothing.
            oldVersion++;
        }
    }
}
