/*
 * A button callback that does nothing, for a dialog button that needs no extra action.
 */
package com.drasarix.solomusicplayerpro;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class NoOpDialogCallback implements MaterialDialog.SingleButtonCallback {
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {

    }
}
