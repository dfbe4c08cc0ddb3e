package com.drasarix.solomusicplayerpro.activity;

/**
 * Cancel handler with an empty body; nothing is changed.
 */
class UnfavoriteCancelCallback implements com.afollestad.materialdialogs.v {
    final FavoriteMenuItemListener parent;

    UnfavoriteCancelCallback(FavoriteMenuItemListener favoriteMenuItemListener) {
        parent = favoriteMenuItemListener;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog, com.afollestad.materialdialogs.c which) {

    }
}
