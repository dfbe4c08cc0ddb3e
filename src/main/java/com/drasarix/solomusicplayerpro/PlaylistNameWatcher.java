/*
 * Input callback of the create-playlist dialog. It stores the typed text in
 * PlaylistDialogs.playlistName and enables the positive button only while that text is non-empty.
 */
package com.drasarix.solomusicplayerpro;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class PlaylistNameWatcher implements MaterialDialog.InputCallback {
    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        PlaylistDialogs.playlistName = input.toString();
        // A name made only of spaces counts as non-empty and enables the button.
        if (PlaylistDialogs.playlistName.isEmpty() || PlaylistDialogs.playlistName.equalsIgnoreCase(""))
            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
        else
            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
    }
}
