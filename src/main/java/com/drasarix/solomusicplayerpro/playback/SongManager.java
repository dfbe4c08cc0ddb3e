/*
 * Deletes songs from the device and starts the service that builds the song data. deleteSong
 * removes a song from MediaStore, its file on disk and its Realm SongData row. It then updates the
 * data-status preferences, reloads the playback queue so the song drops out, and posts a
 * DataUpdateEvent.
 */
package com.drasarix.solomusicplayerpro.playback;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.drasarix.solomusicplayerpro.event.DataUpdateEvent;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.service.DataInitializationService;

import org.greenrobot.eventbus.EventBus;

import io.realm.Realm;

import java.io.File;

public class SongManager {

    public SongManager() {
    }

    /**
     * Only sends the intent; the work runs in DataInitializationService.
     */
    public static void startDataInitialization(Context context) {
        Intent intent = new Intent(context, DataInitializationService.class);
        intent.setAction("com.drasarix.solomusicplayerpro.action.INITIALIZE_SONG_DATA");
        context.startService(intent);
    }

    public static boolean deleteSong(Context context, long songId) {
        boolean deleted = false;

        // The file path is read before the MediaStore row is deleted, because that lookup uses the
        // same row.
        String[] projection = {MediaStore.Audio.Media.DATA};
        Uri musicUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId);
        String songPath = "";
        Cursor cursor = null;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            cursor = contentResolver.query(musicUri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int dataColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                songPath = cursor.getString(dataColumn);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // The return value reflects only this MediaStore delete, not the file or Realm removal.
        if (contentResolver.delete(musicUri, null, null) > 0) {
            deleted = true;
        }

        File file = new File(songPath);
        if (file.exists()) {
            file.delete();
        }

        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            SongData song = realm.where(SongData.class)
                    .equalTo("songId", songId)
                    .findFirst();
            if (song != null) {
                realm.beginTransaction();
                song.deleteFromRealm();
                realm.commitTransaction();

                // Records that song data is current while the rest of the derived data must be
                // rebuilt.
                GeneralPreferences.setAllDataUpToDate(context, false);
                GeneralPreferences.setSongDataUpToDate(context, true);

                // Reloading after the delete drops the song from the queue and the backup, then
                // saves through the change flag.
                PlaybackQueue.loadPlaybackState();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        // Posted whether or not anything was deleted.
        EventBus.getDefault().post(new DataUpdateEvent(11));

        return deleted;
    }
}
