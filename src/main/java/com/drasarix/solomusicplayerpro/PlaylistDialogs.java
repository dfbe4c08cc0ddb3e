/*
 * Builds the two playlist dialogs and holds static state that the separate listener classes read.
 * showAddToPlaylistDialog lists existing playlists from the default Realm sorted by name. A tap on
 * one goes to PlaylistItemClickListener, and "create new" goes to CreatePlaylistClickListener,
 * which opens showCreatePlaylistDialog. In that dialog PlaylistNameWatcher writes the typed name
 * into playlistName, and PlaylistCreatedCallback reads it back when the positive button is
 * pressed.
 */
package com.drasarix.solomusicplayerpro;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.model.PlaylistData;
import com.drasarix.solomusicplayerpro.model.SongData;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class PlaylistDialogs {
    /**
     * Written on each input change by PlaylistNameWatcher and read by PlaylistCreatedCallback.
     */
    static String playlistName;
    /**
     * PlaylistItemClickListener indexes this by list position, so the adapter's names must be
     * added in this same order.
     */
    static RealmResults<PlaylistData> playlists;

    public static void addSongToPlaylist(Context context, SongData track) {
        // A null track opens no dialog.
        if (track != null) {
            RealmList songs = new RealmList();
            songs.add(track);
            showAddToPlaylistDialog(context, songs);
        }
    }

    public static void showAddToPlaylistDialog(final Context context, final RealmList songs) {
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_add_to_playlist, false).build();
        View dialogView = dialog.getCustomView();

        MyTextView dialogTitle = (MyTextView) dialogView.findViewById(R.id.dialog_title);
        MyTextView newPlaylist = (MyTextView) dialogView.findViewById(R.id.create_new);
        RelativeLayout playlistLayout = (RelativeLayout) dialogView.findViewById(R.id.playlist);
        ListView playlistSelection = (ListView) dialogView.findViewById(R.id.select_playlist);
        MyTextView cancel = (MyTextView) dialogView.findViewById(R.id.cancel);

        dialogTitle.setTextColor(ThemeHelper.currentTheme.getAccentColor());
        cancel.setTextColor(ThemeHelper.currentTheme.getAccentColor());

        // PlaylistItemClickListener closes this instance after a playlist is picked, after it has
        // copied the chosen playlist out.
        final Realm realm = Realm.getDefaultInstance();
        List<String> playlistNames = new ArrayList<>();
        playlists = realm.where(PlaylistData.class).findAllSorted("playlistName", Sort.ASCENDING);
        // With no playlists, the list section is hidden, leaving only "create new" and cancel.
        if (playlists.size() > 0) {
            playlistLayout.setVisibility(View.VISIBLE);
            for (PlaylistData playlistData : playlists)
                playlistNames.add(playlistData.getPlaylistName());
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.item_text_layout, R.id.text, playlistNames);
            playlistSelection.setAdapter(adapter);
            playlistSelection.setOnItemClickListener(new PlaylistItemClickListener(context,songs,realm,dialog));
        } else
            playlistLayout.setVisibility(View.GONE);
        newPlaylist.setOnClickListener(new CreatePlaylistClickListener(context,songs,dialog));
        cancel.setOnClickListener(new DismissDialogClickListener(dialog));
        dialog.show();
    }

    public static void showCreatePlaylistDialog(final Context context, final RealmList songs) {
        // alwaysCallInputCallback makes the watcher run on every change, so the positive button's
        // enabled state follows the text. The field starts filled with the default playlist name
        // string.
        new MaterialDialog.Builder(context)
                .title(R.string.create_new_playlist)
                .titleColor(ThemeHelper.currentTheme.getAccentColor())
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(R.string.playlist_name, R.string.new_playlist, new PlaylistNameWatcher())
                .alwaysCallInputCallback()
                .widgetColor(ThemeHelper.currentTheme.getAccentColor())
                .positiveColor(ThemeHelper.currentTheme.getAccentColor())
                .onPositive(new PlaylistCreatedCallback(context,songs))
                .show();
    }

}
