/*
 * Forwards a tap on the bound view to the fragment's onSurpriseClick, with quick repeat taps
 * dropped by DebouncingOnClickListener.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SurpriseClickListener extends DebouncingOnClickListener {
  final HomeFragment$$ViewBinder binder;
  final HomeFragment fragment;

  SurpriseClickListener(HomeFragment$$ViewBinder binder, HomeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onSurpriseClick();
  }
}
