/*
 * Click listener that cancels the AlertDialog it holds; the changelog dialog's OK button uses it.
 */
package com.drasarix.solomusicplayerpro;

import android.app.AlertDialog;
import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener {
    final AlertDialog dialog;

    CancelDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
