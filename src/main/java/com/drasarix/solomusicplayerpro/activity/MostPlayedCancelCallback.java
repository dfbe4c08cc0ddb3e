package com.drasarix.solomusicplayerpro.activity;

class MostPlayedCancelCallback implements com.afollestad.materialdialogs.v {
    final MostPlayedMenuListener parent;

    MostPlayedCancelCallback(MostPlayedMenuListener mostplayedmenulistener) {
        parent = mostplayedmenulistener;
    }

    /**
     * Cancel saves nothing. Reopening the dialog reloads the stored threshold.
     */
    @Override
    public void a(com.afollestad.materialdialogs.h materialdialog, com.afollestad.materialdialogs.c dialogaction) {
    }
}
