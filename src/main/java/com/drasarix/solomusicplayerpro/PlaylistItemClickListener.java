/*
 * Handles a tap on an existing playlist in the add-to-playlist dialog. It adds the songs to the
 * playlist at the tapped position, closes the Realm instance the dialog opened, and dismisses the
 * dialog.
 */
package com.drasarix.solomusicplayerpro;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.playback.PlaylistHelper;

import io.realm.Realm;
import io.realm.RealmList;

final class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
  final Context context;
  final RealmList songs;
  final Realm realm;
  final MaterialDialog dialog;

  PlaylistItemClickListener(Context context,RealmList songs,Realm realm,MaterialDialog dialog) {
    this.context = context;
    this.songs=songs;
    this.realm=realm;
    this.dialog=dialog;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // copyFromRealm makes a detached copy of the playlist before the close on the next line, so
    // PlaylistHelper gets an object that does not depend on the open Realm.
    PlaylistHelper.addSongsToPlaylist(context, songs, realm.copyFromRealm(PlaylistDialogs.playlists.get(position)));
    realm.close();
    dialog.dismiss();
  }
}
