package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import mediastore.MediaLibraryProvider;

/**
 * The host's part of the device's media library under Robolectric, as a phone would give it.
 */
public final class MediaHost {
    private MediaHost() {
    }

    /**
     * Grants the storage permissions, registers the media library for MediaStore's authority (it
     * scans the folder in the system property media.folder, default stubs/media/), and gives
     * ShadowMediaPlayer each song's real duration under the content uri the player is handed.
     */
    public static void install(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaLibraryProvider.class, MediaStore.AUTHORITY);
        Uri media = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        try (Cursor songs = app.getContentResolver().query(media,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DURATION}, null, null, null)) {
            while (songs.moveToNext()) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ContentUris.withAppendedId(media, songs.getLong(0))),
                        new ShadowMediaPlayer.MediaInfo(songs.getInt(1), 0));
            }
        }
    }
}
