package com.drasarix.solomusicplayerpro.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reloads the album grid with the typed text as the album name search once each edit is done.
 */
class AlbumsSearchTextWatcher implements TextWatcher {

    final AlbumsFragment albumsFragment;

    //constructor
    AlbumsSearchTextWatcher(AlbumsFragment f){
        albumsFragment = f;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        albumsFragment.searchQuery = s.toString();
        albumsFragment.refreshAlbums();
    }
}
