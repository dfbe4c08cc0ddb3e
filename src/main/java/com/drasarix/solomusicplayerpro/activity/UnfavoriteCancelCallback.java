/*
 * Cancel-button callback for the unfavorite-all confirmation built in FavoriteMenuItemListener.
 * Its onClick is empty, so cancelling removes no favorites.
 */
package com.drasarix.solomusicplayerpro.activity;

class UnfavoriteCancelCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final FavoriteMenuItemListener parent;

    UnfavoriteCancelCallback(FavoriteMenuItemListener favoriteMenuItemListener) {
        parent = favoriteMenuItemListener;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {

    }
}
