/*
 * Caches one blacklist row's child views for reuse, along with the adapter that created it.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.support.v7.widget.AppCompatCheckBox;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.customviews.MyTextView;

class BlacklistViewHolder {
    RelativeLayout layout;
    MyTextView name, path;
    AppCompatCheckBox checkbox;
    final BlacklistAdapter adapter;

    BlacklistViewHolder(BlacklistAdapter adapter) {
        this.adapter = adapter;
    }
}
