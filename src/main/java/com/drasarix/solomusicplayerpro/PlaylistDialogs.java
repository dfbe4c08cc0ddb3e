package com.drasarix.solomusicplayerpro;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.m;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.model.PlaylistData;
import com.drasarix.solomusicplayerpro.model.SongData;

import io.realm.bf;
import io.realm.bt;
import io.realm.cd;
import io.realm.cn;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds state in static fields shared with the listener classes. Opening a second dialog
 * overwrites them for the first.
 */
public class PlaylistDialogs {
    /**
     * Written by PlaylistNameWatcher on every edit and read by PlaylistCreatedCallback on confirm.
     */
    static String playlistName;
    /**
     * Sorted by playlistName ascending. PlaylistItemClickListener indexes it by list position, so
     * its order must match playlistNames.
     */
    static cd playlists;

    public static void addSongToPlaylist(Context context, SongData track) {
        // A null track shows no dialog.
        if (track != null) {
            bt mutableRealmInteger = new bt();
            mutableRealmInteger.a(track);
            showAddToPlaylistDialog(context, mutableRealmInteger);
        }
    }

    public static void showAddToPlaylistDialog(final Context context, final bt songs) {
        final h dialog = new m(context)
                .a(R.layout.dialog_add_to_playlist, false).c();
        View dialogView = dialog.h();

        MyTextView dialogTitle = (MyTextView) dialogView.findViewById(R.id.dialog_title);
        MyTextView newPlaylist = (MyTextView) dialogView.findViewById(R.id.create_new);
        RelativeLayout playlistLayout = (RelativeLayout) dialogView.findViewById(R.id.playlist);
        ListView playlistSelection = (ListView) dialogView.findViewById(R.id.select_playlist);
        MyTextView cancel = (MyTextView) dialogView.findViewById(R.id.cancel);

        dialogTitle.setTextColor(ThemeHelper.currentTheme.getAccentColor());
        cancel.setTextColor(ThemeHelper.currentTheme.getAccentColor());

        final bf realm = bf.l();
        List<String> playlistNames = new ArrayList<>();
        playlists = realm.b(PlaylistData.class).a("playlistName", cn.ASCENDING);
        // With no playlists, the selection list is hidden and only the create option remains.
        if (playlists.size() > 0) {
            playlistLayout.setVisibility(View.VISIBLE);
            for (PlaylistData playlistData : (Iterable<PlaylistData>) playlists)
                playlistNames.add(playlistData.getPlaylistName());
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.item_text_layout, R.id.text, playlistNames);
            playlistSelection.setAdapter(adapter);
            playlistSelection.setOnItemClickListener(new PlaylistItemClickListener(context,songs,realm,dialog));
        } else
            playlistLayout.setVisibility(View.GONE);
        newPlaylist.setOnClickListener(new CreatePlaylistClickListener(context,songs,dialog));
        cancel.setOnClickListener(new DismissDialogClickListener(dialog));
        realm.close();
        dialog.show();
    }

    /**
     * The typed name reaches PlaylistCreatedCallback only through PlaylistDialogs.playlistName,
     * which PlaylistNameWatcher keeps updated.
     */
    public static void showCreatePlaylistDialog(final Context context, final bt songs) {
        new m(context)
                .a(R.string.create_new_playlist)
                .b(ThemeHelper.currentTheme.getAccentColor())
                .m(1)
                .a(R.string.playlist_name, R.string.new_playlist, new PlaylistNameWatcher())
                .b()
                .l(ThemeHelper.currentTheme.getAccentColor())
                .g(ThemeHelper.currentTheme.getAccentColor())
                .a(new PlaylistCreatedCallback(context,songs))
                .d();
    }

}
