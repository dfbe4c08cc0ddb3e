package com.drasarix.solomusicplayerpro.fragments;

import com.drasarix.solomusicplayerpro.model.FolderData;
import com.drasarix.solomusicplayerpro.model.SongData;

/**
 * type 1 rows hold a subfolder in folder; type 2 rows hold a song in song.
 */
class FolderItem {
  public int type;
  public FolderData folder;
  public SongData song;
  final FolderFragment fragment;

  FolderItem(FolderFragment fragment) {
    this.fragment = fragment;
  }
}
