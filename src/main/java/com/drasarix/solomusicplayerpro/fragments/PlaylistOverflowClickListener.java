/*
 * Opens the playlist row's overflow popup, anchored to the row's overflow button and inflated from
 * the playlist item menu, with selections routed to a PlaylistMenuItemClickListener.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.model.PlaylistData;

class PlaylistOverflowClickListener implements View.OnClickListener {
  final PlaylistAdapter adapter;
  final PlaylistViewHolder holder;
  final PlaylistData playlist;

  PlaylistOverflowClickListener(PlaylistAdapter adapter, PlaylistViewHolder holder,
      PlaylistData playlist) {
    this.adapter = adapter;
    this.holder = holder;
    this.playlist = playlist;
  }

  @Override public void onClick(View view) {
    PopupMenu popupMenu = new PopupMenu(adapter.context, holder.overflowButton);
    MenuInflater menuInflater = popupMenu.getMenuInflater();
    menuInflater.inflate(R.menu.overflow_menu_playlistitem, popupMenu.getMenu());
    // The menu listener gets this object so it can read the adapter, holder and playlist captured
    // when the row was bound.
    popupMenu.setOnMenuItemClickListener(new PlaylistMenuItemClickListener(this));
    popupMenu.show();
  }
}
