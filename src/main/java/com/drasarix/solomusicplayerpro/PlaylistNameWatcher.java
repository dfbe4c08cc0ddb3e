package com.drasarix.solomusicplayerpro;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.p;

/**
 * Runs on every change to the name input.
 */
final class PlaylistNameWatcher implements p {
    @Override
    public void a(h dialog, CharSequence input) {
        PlaylistDialogs.playlistName = input.toString();
        // An empty name disables the positive button. Whitespace-only text still enables it.
        if (PlaylistDialogs.playlistName.isEmpty() || PlaylistDialogs.playlistName.equalsIgnoreCase(""))
            dialog.a(c.POSITIVE).setEnabled(false);
        else
            dialog.a(c.POSITIVE).setEnabled(true);
    }
}
