/*
 * Finishes opening the all-songs search after the bar's slide-in animation ends, reaching the
 * fragment through the ShowSearchBarClickListener that started it. It shows and focuses the search
 * box, swaps the search icon for the close button, asks for the keyboard and finally attaches the
 * search listeners.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AllSongsSearchOpenListener implements com.nineoldandroids.animation.Animator.AnimatorListener{

    final ShowSearchBarClickListener clickListener;

    //constructor
    AllSongsSearchOpenListener(ShowSearchBarClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        // The box is made focusable before requestFocus below, because the request has no effect
        // on a view that cannot take focus.
        clickListener.allSongsFragment.search_view.setFocusable(true);
        clickListener.allSongsFragment.search_view.setFocusableInTouchMode(true);
        clickListener.allSongsFragment.search_view.setVisibility(View.VISIBLE);
        clickListener.allSongsFragment.ic_search.setVisibility(View.GONE);
        clickListener.allSongsFragment.endSearch.setVisibility(View.VISIBLE);
        clickListener.allSongsFragment.search_view.requestFocus();
        // SHOW_IMPLICIT marks this as not a direct user request, so the system may decline to show
        // the keyboard.
        clickListener.allSongsFragment.inputMethodManager.showSoftInput(clickListener.allSongsFragment.search_view, InputMethodManager.SHOW_IMPLICIT);

        clickListener.allSongsFragment.setSearchListeners();
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

    }
}
