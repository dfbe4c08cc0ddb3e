package com.drasarix.solomusicplayerpro.fragments;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

class CancelDialogCallback implements v{

    final SongOverflowMenuItemClickListener menuListener;

    //constructor
    CancelDialogCallback(SongOverflowMenuItemClickListener listener){
        this.menuListener = listener;
    }

    /**
     * Empty body: choosing cancel changes nothing in the library or queue.
     */
    @Override
    public void a(h materialDialog, c dialogAction) {

    }
}
