package com.drasarix.solomusicplayerpro.activity;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.p;

/**
 * Runs on each change in the rename field and stores the text in activity.name for
 * RenamePlaylistCallback.
 */
class RenameInputCallback implements p {

    final PlaylistMenuClickListener holder;

    RenameInputCallback(PlaylistMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void a(h materialDialog, CharSequence charSequence) {
        holder.activity.name = charSequence.toString();

        // The positive button is disabled while the field is empty, so an empty name cannot be
        // submitted.
        if (holder.activity.name.isEmpty() || holder.activity.name.equalsIgnoreCase("")) {
            materialDialog.a(c.POSITIVE).setEnabled(false);
        } else {
            materialDialog.a(c.POSITIVE).setEnabled(true);
        }
    }
}
