package com.drasarix.solomusicplayerpro.fragments;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

class DismissDialogCallback implements v{

    final SortMenuItemClickListener menuListener;

    //constructor
    DismissDialogCallback(SortMenuItemClickListener listener){
        this.menuListener = listener;
    }

    @Override
    public void a(h materialDialog, c dialogAction) {
        // Closes whichever dialog invoked the callback; the dialog action is not inspected.
        materialDialog.dismiss();
    }
}
