package com.drasarix.solomusicplayerpro.fragments;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.p;

class RenameInputCallback implements p {
  final PlaylistMenuItemClickListener menuHandler;

  RenameInputCallback(PlaylistMenuItemClickListener menuHandler) {
    this.menuHandler = menuHandler;
  }

  @Override public void a(h materialDialog, CharSequence charSequence) {
    // Each edit is stored on the adapter, where the confirm callback reads it.
    menuHandler.clickHandler.adapter.query = charSequence.toString();
    // Empty input disables the positive button, so a blank name cannot be confirmed.
    if (menuHandler.clickHandler.adapter.query.isEmpty()
        || menuHandler.clickHandler.adapter.query.equalsIgnoreCase("")) {
      materialDialog.a(c.POSITIVE).setEnabled(false);
    } else {
      materialDialog.a(c.POSITIVE).setEnabled(true);
    }
  }
}
