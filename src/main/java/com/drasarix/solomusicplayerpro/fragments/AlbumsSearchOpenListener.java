/*
 * Completes opening the albums search once the slide-in animation ends, reaching the fragment
 * through the SearchToggleClickListener that started it. It makes the search box focusable and
 * visible, swaps the search icon for the close button, focuses the box, asks for the soft keyboard
 * and then attaches the search listeners.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AlbumsSearchOpenListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final SearchToggleClickListener toggleListener;

    //constructor
    AlbumsSearchOpenListener( SearchToggleClickListener l){
        toggleListener = l;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        // Focusability is set before requestFocus below, because a view that cannot take focus
        // ignores the request.
        toggleListener.fragment.search_view.setFocusable(true);
        toggleListener.fragment.search_view.setFocusableInTouchMode(true);
        toggleListener.fragment.search_view.setVisibility(View.VISIBLE);
        toggleListener.fragment.ic_search.setVisibility(View.GONE);
        toggleListener.fragment.endSearch.setVisibility(View.VISIBLE);
        toggleListener.fragment.search_view.requestFocus();
        // SHOW_IMPLICIT marks this as not a direct user request, so the system may choose not to
        // show the keyboard.
        toggleListener.fragment.inputMethodManager.showSoftInput(toggleListener.fragment.search_view, InputMethodManager.SHOW_IMPLICIT);

        // Listeners are attached on every open, only after the box is visible and focused.
        toggleListener.fragment.setSearchListeners();

    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

    }
}
