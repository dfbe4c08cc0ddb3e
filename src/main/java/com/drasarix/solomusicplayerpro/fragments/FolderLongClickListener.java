package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a folder row blacklists that folder; song rows ignore it.
 */
class FolderLongClickListener implements AdapterView.OnItemLongClickListener {
  final FolderFragment fragment;

  FolderLongClickListener(FolderFragment fragment) {
    this.fragment = fragment;
  }

  @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    FolderItem item = (FolderItem) parent.getItemAtPosition(position);
    if (item.type != 1) {
      return false;
    }
    fragment.blacklistFolder(item.folder.getFolderPath(), item.folder.getFolderName());
    return true;
  }
}
