/*
 * Forwards a click to AllSongsFragment.onOverflowClick. Extending ButterKnife's
 * DebouncingOnClickListener drops rapid repeat clicks that arrive before it re-enables, so a fast
 * double tap calls onOverflowClick once.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AllSongsOverflowClickListener extends DebouncingOnClickListener {

    final AllSongsFragment$$ViewBinder viewBinder;
    final AllSongsFragment allSongsFragment;

    //constructor
    AllSongsOverflowClickListener(AllSongsFragment$$ViewBinder viewBinder, AllSongsFragment fragment) {
        this.viewBinder = viewBinder;
        this.allSongsFragment = fragment;
    }

    @Override
    public void doClick(View view) {
        allSongsFragment.onOverflowClick();
    }
}
