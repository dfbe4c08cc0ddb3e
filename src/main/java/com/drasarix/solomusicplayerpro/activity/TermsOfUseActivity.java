/*
 * Shows the terms-of-use screen with nine library names, each of which opens a fixed web page when
 * tapped. onCreate first sets the theme from ThemeHelper, then inflates the layout, logs to
 * Crashlytics, and binds the views through ButterKnife. It then tints the names with the theme's
 * accent color. The menu key is swallowed, and the options menu stays empty.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.crashlytics.android.Crashlytics;

public class TermsOfUseActivity extends android.support.v7.app.AppCompatActivity {

  /**
   * These fields are filled by ButterKnife.bind in onCreate and reset to null by the binder's
   * unbind; they are null before bind runs.
   */
  @Bind(R.id.lib1_name)
  MyTextView mLib1;
  @Bind(R.id.lib2_name)
  MyTextView mLib2;
  @Bind(R.id.lib3_name)
  MyTextView mLib3;
  @Bind(R.id.lib4_name)
  MyTextView mLib4;
  @Bind(R.id.lib5_name)
  MyTextView mLib5;
  @Bind(R.id.lib6_name)
  MyTextView mLib6;
  @Bind(R.id.lib7_name)
  MyTextView mLib7;
  @Bind(R.id.lib8_name)
  MyTextView mLib8;
  @Bind(R.id.lib9_name)
  MyTextView mLib9;

  /**
   * Each handler starts an ACTION_VIEW intent for a fixed address. With no app able to open it,
   * startActivity throws ActivityNotFoundException.
   */
  @OnClick(R.id.lib1_name)
  public void openButterKnifePage() {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/JakeWharton/butterknife")));
  }

  @OnClick(R.id.lib2_name)
  public void openEventBusPage() {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/greenrobot/EventBus")));
  }

  @OnClick(R.id.lib3_name)
  public void openRealmPage() {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/realm/realm-java")));
  }

  @OnClick(R.id.lib4_name)
  public void openGlidePage() {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/bumptech/glide")));
  }

  @OnClick(R.id.lib5_name)
  public void openDragSortListViewPage() {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/bauerca/drag-sort-listview")));
  }

  @OnClick(R.id.lib6_name)
  public void openBetterPickersPage() {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/code-troopers/android-betterpickers")));
  }

  @OnClick(R.id.lib7_name)
  public void openMaterialDialogsPage() {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/afollestad/material-dialogs")));
  }

  @OnClick(R.id.lib8_name)
  public void openViewAnimationsPage() {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/daimajia/AndroidViewAnimations")));
  }

  @OnClick(R.id.lib9_name)
  public void openListViewAnimationsPage() {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/nhaarman/ListViewAnimations")));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // setTheme runs before super.onCreate and setContentView, so the window and the inflated
    // layout use the chosen theme.
    applyTheme();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_terms_of_use);
    Crashlytics.log(0, "TermsOfUseActivity", "onCreate()");
    // bind comes after setContentView because it looks up the nine views in the inflated layout.
    ButterKnife.bind(this);

    // applyTextColors dereferences the bound fields, so it must follow bind.
    applyTextColors();
  }

  public void applyTheme() {
    setTheme(ThemeHelper.currentTheme.getThemeResId());
  }

  public void applyTextColors() {
    mLib1.setTextColor(ThemeHelper.currentTheme.getAccentColor());
    mLib2.setTextColor(ThemeHelper.currentTheme.getAccentColor());
    mLib3.setTextColor(ThemeHelper.currentTheme.getAccentColor());
    mLib4.setTextColor(ThemeHelper.currentTheme.getAccentColor());
    mLib5.setTextColor(ThemeHelper.currentTheme.getAccentColor());
    mLib6.setTextColor(ThemeHelper.currentTheme.getAccentColor());
    mLib7.setTextColor(ThemeHelper.currentTheme.getAccentColor());
    mLib8.setTextColor(ThemeHelper.currentTheme.getAccentColor());
    mLib9.setTextColor(ThemeHelper.currentTheme.getAccentColor());
  }

  /**
   * Returning true without adding items leaves the options menu empty.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return true;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // KEYCODE_MENU returns true before super is called, consuming the key; any other key goes to
    // the default handling.
    return (keyCode == KeyEvent.KEYCODE_MENU) || super.onKeyDown(keyCode, event);
  }
}
