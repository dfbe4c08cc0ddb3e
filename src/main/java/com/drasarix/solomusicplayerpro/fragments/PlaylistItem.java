/*
 * Playlist list entry: type 1 rows show name, type 2 rows show playlist; name starts empty.
 */
package com.drasarix.solomusicplayerpro.fragments;

import com.drasarix.solomusicplayerpro.model.PlaylistData;

class PlaylistItem {
  public int type;
  public PlaylistData playlist;
  final PlaylistFragment fragment;
  public String name;

  PlaylistItem(PlaylistFragment fragment) {
    this.fragment = fragment;
    name = "";
  }
}
