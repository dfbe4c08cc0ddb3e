/*
 * Lists the blacklisted folders stored in Realm and lets picked ones be sent back into the
 * library. onStart reloads the folders into blacklistFolders as detached copies that feed the
 * adapter. whitelistFolders holds the picks, and setWhitelistEnabled turns the button on or off. A
 * click on the button marks the picks, saves them, shows a blocking progress dialog and starts
 * DataInitializationService with a whitelist action. When a BlacklistFolderEvent with value 2 is
 * delivered on the main thread, the list is reloaded, the dialog is closed and a toast is shown.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.event.BlacklistFolderEvent;
import com.drasarix.solomusicplayerpro.model.BlacklistedFolder;
import com.drasarix.solomusicplayerpro.service.DataInitializationService;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.crashlytics.android.Crashlytics;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlacklistActivity extends AppCompatActivity {
    @Bind(R.id.header) ImageView header;
    @Bind(R.id.blacklist_folders) ListView mListView;
    @Bind(R.id.no_blacklist) MyTextView noBlacklistText;
    @Bind(R.id.whitelist) MyTextView whitelist;
    BlacklistAdapter folderAdapter;
    /**
     * Folders shown by folderAdapter; the same list object is cleared and refilled on every load.
     */
    io.realm.RealmList blacklistFolders = new io.realm.RealmList();
    /**
     * Folders picked for removal from the blacklist; this class only clears and reads it.
     */
    io.realm.RealmList whitelistFolders = new io.realm.RealmList();
    MaterialDialog progressDialog;
    /**
     * Set when the progress dialog is shown, so the completion event knows there is a dialog to
     * close.
     */
    boolean whitelistPending = false;
    Realm realm;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        Crashlytics.log(0, "BlacklistActivity", "onCreate()");
        ButterKnife.bind(this);

        applyColors();
        context = this;
        realm = Realm.getDefaultInstance();
        // Registered here and unregistered in onDestroy, so completion events also arrive while
        // the screen is stopped.
        EventBus.getDefault().register(this);
        folderAdapter = new BlacklistAdapter(this, context, blacklistFolders);
        mListView.setAdapter(folderAdapter);
    }

    public void applyTheme() {
        setTheme(ThemeHelper.currentTheme.getThemeResId());
    }

    public void applyColors() {
        header.setImageResource(ThemeHelper.currentTheme.getBackgroundResId());

        // A ColorStateList uses the first entry whose states match, so the enabled state is listed
        // first. The text is the highlight color when enabled and gray2 when disabled.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled},// disabled
        };

        int[] colors = new int[]{ThemeHelper.currentTheme.getHighlightColor(), getResources().getColor(R.color.gray2)};

        ColorStateList list = new ColorStateList(states, colors);
        whitelist.setTextColor(list);
        // The button starts disabled until setWhitelistEnabled turns it on.
        whitelist.setEnabled(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadFolders();
    }

    public void loadFolders() {
        // Clearing first keeps reloads from duplicating rows. When there are no results the
        // adapter is invalidated and only the empty text shows. The reloaded rows are new copies,
        // so the picks made on the old ones are dropped with the button.
        blacklistFolders.clear();
        whitelistFolders.clear();
        setWhitelistEnabled(false);
        RealmResults results = realm.where(BlacklistedFolder.class).findAllSorted("folderName", Sort.ASCENDING);
        if (results.size() > 0) {
            // subList(0, size) takes every result. copyFromRealm detaches them, so their flags can
            // be changed outside a write transaction before copyToRealmOrUpdate saves them.
            blacklistFolders.addAll(realm.copyFromRealm(results.subList(0, results.size())));
            folderAdapter.setItems(blacklistFolders);
            folderAdapter.notifyDataSetChanged();
            noBlacklistText.setVisibility(View.GONE);
            whitelist.setVisibility(View.VISIBLE);
        } else {
            folderAdapter.notifyDataSetInvalidated();
            noBlacklistText.setVisibility(View.VISIBLE);
            whitelist.setVisibility(View.GONE);
        }

    }

    public void setWhitelistEnabled(boolean isChecked) {
        whitelist.setEnabled(isChecked);
    }

    public void onWhitelistClick(View view) {
        // Does nothing when no folder is picked.
        if (whitelistFolders.size() > 0) {
            showProgressDialog();
            // The library is marked as out of date before the folders are changed.
            GeneralPreferences.setAllDataUpToDate(context, false);
            for (int i = 0; i < whitelistFolders.size(); i++) {
                BlacklistedFolder folder = (BlacklistedFolder) whitelistFolders.get(i);
                folder.setRemoveFromBlacklist(true);
            }
            // The picked folders are detached copies, so the changed flag reaches the database
            // only through this write. copyToRealmOrUpdate replaces the stored rows that share
            // their primary key.
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(whitelistFolders);
            realm.commitTransaction();
            // The handler below reacts to BlacklistFolderEvent value 2 by reloading the list and
            // closing this dialog.
            Intent intent = new Intent(context, DataInitializationService.class);
            intent.setAction("com.drasarix.solomusicplayerpro.action.WHITELIST");
            context.startService(intent);
        }
    }

    public void showProgressDialog() {
        // autoDismiss(false) and cancelable(false) keep the dialog up until onBlacklistFolderEvent
        // dismisses it.
        progressDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_indeterminate_progress, false)
                .autoDismiss(false)
                .cancelable(false)
                .build();
        progressDialog.show();
        whitelistPending = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlacklistFolderEvent(BlacklistFolderEvent event) {
        // Only value 2 is handled. The toast shows on every such event, but the dialog is closed
        // only if a whitelist was started here.
        if (event.getValue() == 2) {
            loadFolders();
            if (whitelistPending && progressDialog != null) {
                progressDialog.dismiss();
                whitelistPending = false;
            }
            Toast.makeText(context, R.string.library_updated, Toast.LENGTH_SHORT).show();
        }
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // Swallows the menu key; all other keys keep their default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                return true;
        } // switch
        return (super.onKeyDown(keyCode, e));
    }

    @Override
    protected void onDestroy() {
        Crashlytics.log(0, "BlacklistActivity", "onDestroy()");
        // Unregisters before closing the Realm, so no event can reload folders from a closed
        // instance.
        EventBus.getDefault().unregister(this);
        realm.close();
        super.onDestroy();
    }
}
