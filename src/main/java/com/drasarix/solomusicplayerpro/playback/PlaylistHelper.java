/*
 * Keeps playlists in the Android MediaStore and a mirrored Realm copy in step. The write methods
 * change the MediaStore first through a ContentResolver, then apply the matching change to the
 * default Realm in a transaction, close it and post a PlaylistUpdateEvent on the default EventBus.
 * Remove and rename skip both the Realm step and the event when MediaStore reports no changed
 * rows. getPlaylistSongIds reads song ids from the Realm copy, and addSongsToPlaylist uses it to
 * skip songs already present. loadPlaylistSongs instead rebuilds the Realm record from the
 * MediaStore member rows. Play orders start at 1, and added members are numbered after the highest
 * existing one.
 */
package com.drasarix.solomusicplayerpro.playback;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.event.PlaylistUpdateEvent;
import com.drasarix.solomusicplayerpro.helper.Utils;
import com.drasarix.solomusicplayerpro.model.PlaylistData;
import com.drasarix.solomusicplayerpro.model.PlaylistMember;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.service.DataInitializationService;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

public class PlaylistHelper {
    /**
     * Returns a raw list of boxed Long song ids, in member order, from the Realm copy. When the
     * playlist is missing or has no members the list is empty; the method never returns null. The
     * ids are copied out before realm.close(), so the list stays usable after the Realm closes.
     */
    public static ArrayList getPlaylistSongIds(long playlistId) {
        ArrayList playlistSongIds = new ArrayList();

        Realm realm = Realm.getDefaultInstance();

        // findFirst gives null when no record has this playlistId, which leaves the list empty.
        PlaylistData playlist = realm.where(PlaylistData.class).equalTo("playlistId", playlistId).findFirst();
        if(playlist != null) {
            RealmList<PlaylistMember> playlistMembers = playlist.getMembers();

            if(playlistMembers != null && playlistMembers.size() > 0) {
                for(PlaylistMember playlistMember : playlistMembers) {
                    long songId = playlistMember.getSong().getSongId();
                    playlistSongIds.add(songId);
                }
            }
        }

        realm.close();

        return playlistSongIds;
    }

    /**
     * Returns true only after the MediaStore playlist, its member rows and the Realm PlaylistData
     * have all been written. It returns false on a name clash or a failed insert, each with a
     * toast, or silently when the new id cannot be looked up.
     */
    public static boolean createPlaylist(Context context, String playlistName,
                                         RealmList<SongData> songs) {

        //Check for duplicate playlist
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;

        // The duplicate check compares names case-insensitively, so creating rock while Rock
        // exists is refused with a toast.
        Cursor checkCursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Audio.Playlists.NAME}, null, null, null);

        if(checkCursor != null) {
            if(checkCursor.moveToFirst()) {
                checkCursor.moveToFirst();
                do {
                    String title = checkCursor.getString(
                            checkCursor.getColumnIndex(MediaStore.Audio.Playlists.NAME));

                    if(title.equalsIgnoreCase(playlistName)) {
                        Toast.makeText(context, R.string.playlist_already_exists, Toast.LENGTH_LONG).show();
                        checkCursor.close();
                        return false;
                    }
                } while(checkCursor.moveToNext());
                checkCursor.close();
            } else {
                checkCursor.close();
            }
        }

        //Create the playlist if it doesn't already exist
        ContentValues playlistValues = new ContentValues();
        playlistValues.put(MediaStore.Audio.Playlists.NAME, playlistName);
        // MediaStore dates are in seconds, so the millisecond clock is divided by 1000.
        playlistValues.put(MediaStore.Audio.Playlists.DATE_ADDED, System.currentTimeMillis() / 1000);
        playlistValues.put(MediaStore.Audio.Playlists.DATE_MODIFIED, System.currentTimeMillis() / 1000);

        Uri newPlaylistUri = resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, playlistValues);

        // A null URI means the insert failed, so nothing else is written.
        if(newPlaylistUri == null) {
            Toast.makeText(context, R.string.error_saving_playlist, Toast.LENGTH_LONG).show();
            return false;
        }

        long id = -1; // stores the id for the newly added entry of playlist

        // The new row's id is looked up by exact name. Because case-insensitive duplicates were
        // refused above, the first match is taken as the new playlist.
        final String name_like = MediaStore.Audio.Playlists.NAME + " = ?";
        String[] selectionArgs = {""};
        selectionArgs[0] = playlistName;

        Cursor c = resolver.query(
                MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Playlists._ID},
                name_like,
                selectionArgs,
                null);

        // Returning here leaves the MediaStore playlist in place but writes no member rows and no
        // Realm record.
        if (c == null) return false;

        if (!c.moveToFirst()) {
            c.close();
            return false;
        }

        c.moveToFirst();
        id = c.getLong(c.getColumnIndex(MediaStore.Audio.Playlists._ID));
        c.close();

        //Save playlist contents
        Uri membersUrl = Uri.withAppendedPath(newPlaylistUri, MediaStore.Audio.Playlists.Members.CONTENT_DIRECTORY);
        // The count is taken from the input list before the loop, so it includes every song passed
        // in.
        int numberOfSongs = songs.size();

        RealmList<PlaylistMember> playlistMembers = new RealmList<>();

        //Playlist order is 1-based
        int order = 1;
        long duration = 0;
        // Each song gets the same play order in its local PlaylistMember and in its MediaStore
        // row, so three songs get orders 1, 2 and 3 in both stores.
        for(SongData song : songs) {
            //Add to local collection first
            PlaylistMember newMember = new PlaylistMember();
            newMember.setPlayOrder(order);
            newMember.setSong(song);
            playlistMembers.add(newMember);

            //Increase playlist duration for later use
            duration += song.getDuration();

            //Save changes
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, order);
            values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, song.getSongId());

            resolver.insert(membersUrl, values);

            order++;
        }

        //Add to Realm
        PlaylistData playlistData = new PlaylistData();
        // The Realm record reuses the MediaStore id, so later lookups by playlistId in this class
        // find it.
        playlistData.setPlaylistId(id);
        playlistData.setPlaylistName(playlistName);
        playlistData.setMembers(playlistMembers);
        playlistData.setNumberOfSongs(numberOfSongs);

        // The summed song durations are converted by Utils.millisToMinutes, so the stored duration
        // is in minutes.
        long finalDurationInMinutes = Utils.millisToMinutes(duration);
        playlistData.setDuration(finalDurationInMinutes);

        //Save to Realm
        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();
        // Copies the unmanaged PlaylistData, together with its new members, into Realm inside the
        // transaction.
        realm.copyToRealmOrUpdate(playlistData);
        realm.commitTransaction();

        realm.close();

        //Trigger the update from this entry
        // Posted only after the realm write and close have run.
        org.greenrobot.eventbus.EventBus.getDefault().post(new PlaylistUpdateEvent());

        return true;
    }

    /**
     * Appends songs to an existing playlist in MediaStore and Realm, raises its stored song count
     * and duration, and posts a PlaylistUpdateEvent. Realm is opened at the start and closed only
     * after the final commit.
     */
    public static void addSongsToPlaylist(Context context, RealmList<SongData> songs, PlaylistData playlist) {
        Realm realm = Realm.getDefaultInstance();

        long playlistId = playlist.getPlaylistId();
        int songCount = playlist.getNumberOfSongs();
        long duration = playlist.getDuration();
        RealmList<PlaylistMember> members = playlist.getMembers();

        ContentResolver contentResolver = context.getContentResolver();
        // The members URI is built from the external volume name and this playlist's id.
        Uri membersUri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);

        String[] projection = new String[]{MediaStore.Audio.Playlists.Members._ID, MediaStore.Audio.Playlists.Members.PLAY_ORDER};
        // Rows are sorted by PLAY_ORDER descending, so the first row holds the highest order. If
        // that order is 5, new songs are numbered 6, 7 and so on; an empty or null cursor leaves
        // base at 1.
        Cursor cursor = contentResolver.query(membersUri, projection, null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER + " DESC ");
        int base = 1; // Playlist order is 1-based

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                final int playOrder = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Playlists.Members.PLAY_ORDER));
                base = playOrder + 1;
            }

            cursor.close();
        }

        int alreadyAdded = 0;
        long addedDuration = 0;
        // The existing ids come from the Realm copy, not from the MediaStore rows queried above.
        ArrayList ids = getPlaylistSongIds(playlistId);

        // With no known ids, every song is appended without a duplicate check and no toast is
        // shown.
        if (ids == null || ids.size() == 0) {
            for (SongData song : songs) {
                //Add to local collection first
                PlaylistMember newMember = new PlaylistMember();
                newMember.setPlayOrder(base);
                newMember.setSong(song);
                members.add(newMember);

                //Increase playlist duration for later use
                addedDuration += song.getDuration();

                //Save changes
                ContentValues values = new ContentValues();
                values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, base);
                values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, song.getSongId());

                contentResolver.insert(membersUri, values);

                base++;
                songCount++;
            }
        } else {
            for (SongData song : songs) {
                // The long id is boxed to a Long for contains, which matches by value against the
                // boxed ids. A match is only counted; it neither advances base nor changes the
                // count.
                if (ids.contains(song.getSongId())) {
                    alreadyAdded += 1;
                } else {
                    //Add to local collection first
                    PlaylistMember newMember = new PlaylistMember();
                    newMember.setPlayOrder(base);
                    newMember.setSong(song);
                    members.add(newMember);

                    //Increase playlist duration for later use
                    addedDuration += song.getDuration();

                    //Save changes
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, base);
                    values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, song.getSongId());

                    contentResolver.insert(membersUri, values);

                    songCount++;
                    base++;
                }
            }

            // Only one toast appears. If any song was a duplicate it shows the skipped count;
            // otherwise it shows the size of the whole input. For example, adding 4 songs with 1
            // duplicate shows a not-added message for 1.
            if (alreadyAdded > 0) {
                Resources resources = context.getResources();
                String message = resources.getQuantityString(R.plurals.notAddedSongs, alreadyAdded, alreadyAdded);
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } else {
                int count = songs.size();
                Resources resources = context.getResources();
                String message = resources.getQuantityString(R.plurals.addedSongs, count, count);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }

        playlist.setNumberOfSongs(songCount);

        // Only the newly added durations are converted to minutes and added to the stored minutes;
        // the existing total is not recomputed from the members.
        long addedMinutes = Utils.millisToMinutes(addedDuration);
        long finalDuration = addedMinutes + duration;

        playlist.setDuration(finalDuration);

        //Update playlist
        realm.beginTransaction();
        // The passed-in playlist, now carrying the updated count, duration and members, is written
        // back inside a transaction.
        realm.copyToRealmOrUpdate(playlist);
        realm.commitTransaction();

        realm.close();

        //Refresh UI
        org.greenrobot.eventbus.EventBus.getDefault().post(new PlaylistUpdateEvent());
    }

    /**
     * Returns the number of MediaStore member rows removed. An exception from the delete is
     * swallowed and leaves the count at 0, in which case Realm is untouched and no event is
     * posted.
     */
    public static int removeSongFromPlaylist(Context context, long songId, long playlistId) {
        int deleted = 0;
        ContentResolver resolver = context.getContentResolver();

        try {
            Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
            String[] selectionArgs = new String[]{Long.toString(songId)};

            // The selection matches on audio_id, so every member row of this playlist that holds
            // the song is deleted.
            deleted = resolver.delete(uri, "audio_id=?", selectionArgs);
        } catch (Exception ignored) {
        }

        //realm object deletion actually happens here. All media store operations happen above.
        if (deleted > 0) {
            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                PlaylistData playlistData = realm.where(PlaylistData.class).equalTo("playlistId", playlistId).findFirst();

                if (playlistData != null) {
                    RealmList<PlaylistMember> playlistMembers = playlistData.getMembers();
                    int size = playlistMembers.size();
                    if (size > 0) {
                        realm.beginTransaction();
                        // Only the first Realm member with a matching song id is deleted, because
                        // the loop breaks right after it.
                        for (int i = 0; i < size; i++) {
                            PlaylistMember member = playlistMembers.get(i);
                            if (member.getSong().getSongId() == songId) {
                                member.deleteFromRealm();
                                break;
                            }
                        }
                        realm.commitTransaction();
                    }
                }
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }

            //Update UI
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlaylistUpdateEvent());
        }

        return deleted;
    }

    /**
     * Convenience overload that passes the song's id to the id-based version.
     */
    public static int removeSongFromPlaylist(Context context, SongData song, long playlistId) {
        return removeSongFromPlaylist(context, song.getSongId(), playlistId);
    }

    /**
     * Returns the MediaStore update count. The Realm name change and the event follow only when at
     * least one row changed.
     */
    public static int renamePlaylist(Context context, long playlistId, String playlistName) {
        int renamed = 0;
        ContentResolver resolver = context.getContentResolver();
        //Change playlist title
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Audio.Playlists.NAME, playlistName);

        renamed = resolver.update(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                values,
                MediaStore.Audio.Playlists._ID + "=" + playlistId,
                null);

        if(renamed != 0) {
            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                PlaylistData playlistData = realm.where(PlaylistData.class).equalTo("playlistId", playlistId).findFirst();

                // A missing Realm record is skipped, but the event is still posted.
                if(playlistData != null) {
                    realm.beginTransaction();
                    playlistData.setPlaylistName(playlistName);
                    realm.commitTransaction();
                }
            } finally {
                if(realm != null) {
                    realm.close();
                }
            }

            //Update UI
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlaylistUpdateEvent());
        }

        return renamed;
    }

    /**
     * Deletes the MediaStore playlist through its id-appended URI, then the Realm record if one is
     * present. The delete count is not checked, so the Realm step and the event always run.
     */
    public static void deletePlaylist(Context context, long playlistId) {
        ContentResolver resolver = context.getContentResolver();

        Uri playlistUri = ContentUris.withAppendedId(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, playlistId);

        resolver.delete(playlistUri, null, null);

        //realm object deletion actually happens here. All media store operations happen above.
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            PlaylistData playlistData = realm.where(PlaylistData.class).equalTo("playlistId", playlistId).findFirst();
            if(playlistData != null) {
                realm.beginTransaction();
                playlistData.deleteFromRealm();
                realm.commitTransaction();
            }
        } finally {
            if(realm != null) {
                realm.close();
            }
        }

        //Update UI
        org.greenrobot.eventbus.EventBus.getDefault().post(new PlaylistUpdateEvent());
    }

    /**
     * Rebuilds the Realm record for one playlist from its MediaStore member rows, read in
     * ascending play order. Members whose audio id has no SongData in Realm are left out and not
     * counted, so 5 rows with 1 unknown song are saved as 4 members. An empty or null cursor
     * leaves Realm unchanged, and no event is posted.
     */
    public static void loadPlaylistSongs(Context context, long playlistId) {
        Realm realm = Realm.getDefaultInstance();

        Uri membersUri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        String[] projection = new String[]{
                MediaStore.Audio.Playlists.Members.AUDIO_ID,
                MediaStore.Audio.Playlists.Members.PLAY_ORDER
        };

        ContentResolver resolver = context.getContentResolver();
        Cursor songCursor = resolver.query(membersUri, projection, null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER + " ASC");

        int songCount = 0;
        long duration = 0;

        if(songCursor != null) {
            if(songCursor.moveToFirst()) {
                int songIdColumn = songCursor.getColumnIndex(MediaStore.Audio.Playlists.Members.AUDIO_ID);
                int playOrderColumn = songCursor.getColumnIndex(MediaStore.Audio.Playlists.Members.PLAY_ORDER);
                long songId = -1;
                long playOrder = -1;

                RealmList<PlaylistMember> playlistMembers = new RealmList<>();

                do {
                    songId = songCursor.getLong(songIdColumn);
                    // The MediaStore play order is copied unchanged rather than renumbered.
                    playOrder = songCursor.getLong(playOrderColumn);

                    SongData song = realm.where(SongData.class).equalTo("songId", songId).findFirst();

                    if(song != null) {
                        //Add to playlist
                        PlaylistMember playlistMember = new PlaylistMember();
                        playlistMember.setPlayOrder(playOrder);
                        playlistMember.setSong(song);

                        playlistMembers.add(playlistMember);

                        songCount++;
                        duration += song.getDuration();
                    }
                } while(songCursor.moveToNext());

                songCursor.close();

                //Save with updated info
                PlaylistData oldPlaylist = realm.where(PlaylistData.class).equalTo("playlistId", playlistId).findFirst();
                // The existing Realm record supplies the name and must be present, since
                // getPlaylistName is called on it without a null check.
                String name = oldPlaylist.getPlaylistName();

                PlaylistData playlistData = new PlaylistData();
                playlistData.setPlaylistId(playlistId);
                playlistData.setPlaylistName(name);
                playlistData.setNumberOfSongs(songCount);

                //Calculate playtime in minutes
                long playTimeInMinutes = Utils.millisToMinutes(duration);

                playlistData.setDuration(playTimeInMinutes);
                playlistData.setMembers(playlistMembers);

                //Clean up old references
                realm.beginTransaction();

                // The old members are deleted before the old playlist, and the new copy is written
                // in the same transaction, so the replacement commits as one unit.
                RealmList<PlaylistMember> oldMembers = oldPlaylist.getMembers();
                oldMembers.deleteAllFromRealm();

                oldPlaylist.deleteFromRealm();
                realm.copyToRealmOrUpdate(playlistData);
                realm.commitTransaction();
            } else {
                songCursor.close();
            }
        }

        realm.close();
    }

    /**
     * Asks DataInitializationService, through startService, to run its playlist initialization
     * action.
     */
    public static void startPlaylistDataInit(Context context) {
        Intent startIntent = new Intent(context, DataInitializationService.class);
        startIntent.setAction("com.drasarix.solomusicplayerpro.action.INITIALIZE_PLAYLIST_DATA");
        context.startService(startIntent);
    }
}
