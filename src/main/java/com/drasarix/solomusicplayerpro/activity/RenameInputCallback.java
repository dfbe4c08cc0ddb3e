/*
 * Called on every edit in the rename dialog. It stores the typed text as the activity's pending
 * name and enables the positive button only when that text is non-empty.
 */
package com.drasarix.solomusicplayerpro.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class RenameInputCallback implements MaterialDialog.InputCallback {

    final PlaylistMenuClickListener holder;

    RenameInputCallback(PlaylistMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
        // RenamePlaylistCallback later reads this field instead of the dialog's input.
        holder.activity.name = charSequence.toString();

        if (holder.activity.name.isEmpty() || holder.activity.name.equalsIgnoreCase("")) {
            materialDialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
        } else {
            materialDialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
        }
    }
}
