/*
 * Input callback for the rename dialog that stores the current text on the playlist adapter for
 * RenameConfirmCallback and enables the positive button only while the text is non-empty.
 */
package com.drasarix.solomusicplayerpro.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class RenameInputCallback implements MaterialDialog.InputCallback {
  final PlaylistMenuItemClickListener menuHandler;

  RenameInputCallback(PlaylistMenuItemClickListener menuHandler) {
    this.menuHandler = menuHandler;
  }

  @Override public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
    menuHandler.clickHandler.adapter.newPlaylistName = charSequence.toString();
    if (menuHandler.clickHandler.adapter.newPlaylistName.isEmpty()
        || menuHandler.clickHandler.adapter.newPlaylistName.equalsIgnoreCase("")) {
      // A disabled button keeps an empty name from reaching RenameConfirmCallback.
      materialDialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
    } else {
      materialDialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
    }
  }
}
