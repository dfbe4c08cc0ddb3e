/*
 * Starts album data initialization through DataInitializationService, and looks up an album's
 * stored art URI in Realm, turning it into a file path.
 */
package com.drasarix.solomusicplayerpro.playback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.drasarix.solomusicplayerpro.model.AlbumData;
import com.drasarix.solomusicplayerpro.service.DataInitializationService;

import io.realm.Realm;

public class AlbumArtHelper {
    /**
     * Only sends the start request; the work itself runs in DataInitializationService under the
     * INITIALIZE_ALBUM_DATA action.
     */
    public static void startAlbumDataInit(Context context) {
        Intent startIntent = new Intent(context, DataInitializationService.class);
        startIntent.setAction("com.drasarix.solomusicplayerpro.action.INITIALIZE_ALBUM_DATA");
        context.startService(startIntent);
    }

    public static String getAlbumArtPath(long albumId) {
        String path = null;

        Realm realm = Realm.getDefaultInstance();

        AlbumData album = realm.where(AlbumData.class).equalTo("albumId", albumId).findFirst();
        // The URI string is read before realm.close() because a managed Realm object cannot be
        // read once its Realm is closed.
        String uriString = album != null ? album.getAlbumArtUri() : null;

        realm.close();

        if(uriString != null && !uriString.isEmpty()) {
            Uri uri = Uri.parse(uriString);
            path = uri.getPath();
        }

        return path;
    }
}
