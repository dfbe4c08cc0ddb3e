package com.drasarix.solomusicplayerpro;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/**
 * Empty handler for the timer dialog; pressing its button runs no code here.
 */
final class NoOpDialogCallback implements v {
    @Override
    public void a(h dialog, c which) {

    }
}
