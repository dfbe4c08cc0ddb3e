/*
 * Negative-button callback for the most-played threshold dialog; its empty onClick writes nothing
 * to preferences, so the stored threshold stays as it was.
 */
package com.drasarix.solomusicplayerpro.activity;

class MostPlayedCancelCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final MostPlayedMenuListener parent;

    MostPlayedCancelCallback(MostPlayedMenuListener mostplayedmenulistener) {
        parent = mostplayedmenulistener;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog materialdialog, com.afollestad.materialdialogs.DialogAction dialogaction) {
    }
}
