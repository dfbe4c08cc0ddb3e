/*
 * Hides the soft keyboard when the all-songs search box loses focus, passing the box's window
 * token and no flags. Gaining focus does nothing, and a null search box skips the call.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;

class AllSongsSearchFocusChangeListener implements View.OnFocusChangeListener{

    final AllSongsFragment allSongsFragment;

    //constructor
    AllSongsSearchFocusChangeListener(AllSongsFragment fragment){
        this.allSongsFragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus && allSongsFragment.search_view != null){
            allSongsFragment.inputMethodManager.hideSoftInputFromWindow(allSongsFragment.search_view.getWindowToken(),0);
        }
    }
}
