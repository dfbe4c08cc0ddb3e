package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Readies the albums search field: makes it focusable, visible and focused, swaps the search icon
 * for the end-search button, shows the keyboard, then attaches the search listeners.
 */
class AlbumsSearchOpenListener implements com.c.a.b {

    final SearchToggleClickListener toggleListener;

    //constructor
    AlbumsSearchOpenListener( SearchToggleClickListener l){
        toggleListener = l;
    }

    @Override
    public void a(com.c.a.a animation) {

    }

    @Override
    public void b(com.c.a.a animation) {
        toggleListener.fragment.search_view.setFocusable(true);
        toggleListener.fragment.search_view.setFocusableInTouchMode(true);
        toggleListener.fragment.search_view.setVisibility(View.VISIBLE);
        toggleListener.fragment.ic_search.setVisibility(View.GONE);
        toggleListener.fragment.endSearch.setVisibility(View.VISIBLE);
        // Focus is requested first because the keyboard is shown for the focused view.
        toggleListener.fragment.search_view.requestFocus();
        toggleListener.fragment.inputMethodManager.showSoftInput(toggleListener.fragment.search_view, InputMethodManager.SHOW_IMPLICIT);

        toggleListener.fragment.setSearchListeners();

    }

    @Override
    public void c(com.c.a.a animation) {

    }

    @Override
    public void d(com.c.a.a animation) {

    }
}
