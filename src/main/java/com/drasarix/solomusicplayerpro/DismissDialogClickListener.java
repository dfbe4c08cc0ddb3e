/*
 * Click listener that dismisses the MaterialDialog it holds; the add-to-playlist dialog's cancel
 * button uses it.
 */
package com.drasarix.solomusicplayerpro;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class DismissDialogClickListener implements View.OnClickListener {
    final MaterialDialog dialog;

    DismissDialogClickListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
