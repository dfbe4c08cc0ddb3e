/*
 * Hides the soft keyboard through the search box's window token when the albums search box loses
 * focus. Gaining focus is ignored, and a null search box skips the call.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;

class AlbumsSearchFocusChangeListener implements View.OnFocusChangeListener {

    final AlbumsFragment albumsFragment;

    //constructor
    AlbumsSearchFocusChangeListener(AlbumsFragment f){
        albumsFragment = f;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus && albumsFragment.search_view != null){
            albumsFragment.inputMethodManager.hideSoftInputFromWindow(albumsFragment.search_view.getWindowToken(),0);
        }
    }
}
