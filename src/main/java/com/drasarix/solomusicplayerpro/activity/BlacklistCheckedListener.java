/*
 * Keeps the activity's whitelistFolders in step with one row's checkbox, then enables whitelisting
 * while at least one folder is listed.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.widget.CompoundButton;

import com.drasarix.solomusicplayerpro.model.BlacklistedFolder;

class BlacklistCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BlacklistAdapter adapter;
    final BlacklistedFolder folder;

    BlacklistCheckedListener(BlacklistAdapter adapter, BlacklistedFolder folder) {
        this.adapter = adapter;
        this.folder = folder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The contains guards keep the list free of duplicates and make repeated events
            // harmless.
            if (!adapter.activity.whitelistFolders.contains(folder)) {
                adapter.activity.whitelistFolders.add(folder);
            }
        } else {
            if (adapter.activity.whitelistFolders.contains(folder)) {
                adapter.activity.whitelistFolders.remove(folder);
            }
        }
        // e.g. unchecking the last folder leaves size 0 and disables whitelisting.
        if (adapter.activity.whitelistFolders.size() > 0) {
            adapter.activity.setWhitelistEnabled(true);
        } else {
            adapter.activity.setWhitelistEnabled(false);
        }
    }
}
