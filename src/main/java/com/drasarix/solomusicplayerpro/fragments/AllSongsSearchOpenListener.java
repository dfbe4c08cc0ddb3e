package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Makes the all-songs search field usable: focusable, visible and focused, search icon swapped for
 * end-search, keyboard shown, then search listeners attached.
 */
class AllSongsSearchOpenListener implements com.c.a.b{

    final ShowSearchBarClickListener clickListener;

    //constructor
    AllSongsSearchOpenListener(ShowSearchBarClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public void a(com.c.a.a animation) {

    }

    @Override
    public void b(com.c.a.a animation) {
        clickListener.allSongsFragment.search_view.setFocusable(true);
        clickListener.allSongsFragment.search_view.setFocusableInTouchMode(true);
        clickListener.allSongsFragment.search_view.setVisibility(View.VISIBLE);
        clickListener.allSongsFragment.ic_search.setVisibility(View.GONE);
        clickListener.allSongsFragment.endSearch.setVisibility(View.VISIBLE);
        // Focus is requested before showSoftInput because the keyboard is shown for the focused
        // view.
        clickListener.allSongsFragment.search_view.requestFocus();
        clickListener.allSongsFragment.inputMethodManager.showSoftInput(clickListener.allSongsFragment.search_view, InputMethodManager.SHOW_IMPLICIT);

        clickListener.allSongsFragment.setSearchListeners();
    }

    @Override
    public void c(com.c.a.a animation) {

    }

    @Override
    public void d(com.c.a.a animation) {

    }
}
