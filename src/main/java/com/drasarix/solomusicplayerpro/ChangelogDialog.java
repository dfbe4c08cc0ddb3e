/*
 * Shows the changelog dialog at most once for each version threshold. showChangelogIfUpdated
 * compares the stored version code with 20, saves 20 and then shows the dialog, so later calls do
 * nothing.
 */
package com.drasarix.solomusicplayerpro;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;

public class ChangelogDialog {

  public static void showChangelogIfUpdated(Context context) {
    int versionCode = GeneralPreferences.getAppVersionCode(context);
    // A stored 0 shows the dialog, while a stored 20 or higher skips it.
    if(versionCode < 20) {
      GeneralPreferences.setAppVersionCode(context, 20);
      showChangelogDialog(context);
    }
  }

  public static void showChangelogDialog(Context context) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View dialogView = inflater.inflate(R.layout.changelog_dialog, null);
    dialogBuilder.setView(dialogView);
    MyTextView ok = (MyTextView) dialogView.findViewById(R.id.positive_button);
    // The dialog is created before the OK listener, so the listener can hold it and cancel it.
    AlertDialog dialog = dialogBuilder.create();
    ok.setOnClickListener(new CancelDialogClickListener(dialog));
    dialog.show();
  }
}
