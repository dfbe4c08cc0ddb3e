package com.drasarix.solomusicplayerpro.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reloads the song list with the typed text as the title search once each edit is done.
 */
class AllSongsSearchTextWatcher implements TextWatcher {

    final AllSongsFragment allSongsFragment;

    //constructor
    AllSongsSearchTextWatcher(AllSongsFragment fragment){
        this.allSongsFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        allSongsFragment.searchQuery = s.toString();
        allSongsFragment.refreshSongs();
    }
}
