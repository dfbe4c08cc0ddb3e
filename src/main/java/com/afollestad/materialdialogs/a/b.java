package com.afollestad.materialdialogs.a;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

// Posted by a.a: focuses the dialog's input field and shows the soft keyboard for it.
final class b implements Runnable {

  private final MaterialDialog d;
  private final MaterialDialog.Builder builder;

  b(MaterialDialog d, MaterialDialog.Builder builder) {
    this.d = d;
    this.builder = builder;
  }

  @Override
  public void run() {
    d.getInputEditText().requestFocus();
    final InputMethodManager imm =
        (InputMethodManager) builder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.showSoftInput(d.getInputEditText(), InputMethodManager.SHOW_IMPLICIT);
    }
  }
}
