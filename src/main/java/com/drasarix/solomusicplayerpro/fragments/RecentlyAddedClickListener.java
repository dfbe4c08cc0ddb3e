/*
 * Forwards a tap on the bound view to the fragment's onOpenRecentlyAdded; the
 * DebouncingOnClickListener base drops quick repeat taps before doClick runs.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecentlyAddedClickListener extends DebouncingOnClickListener {
  final HomeFragment$$ViewBinder binder;
  final HomeFragment fragment;

  RecentlyAddedClickListener(HomeFragment$$ViewBinder binder, HomeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onOpenRecentlyAdded();
  }
}
