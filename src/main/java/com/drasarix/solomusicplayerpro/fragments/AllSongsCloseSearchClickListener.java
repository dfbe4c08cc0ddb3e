package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;

import com.daimajia.a.a.b_2;
import com.daimajia.a.a.c_2;

/**
 * Reverses ShowSearchBarClickListener: hides and empties the field, slides the bar out, then
 * slides the search icon back in.
 */
class AllSongsCloseSearchClickListener implements View.OnClickListener{

    final AllSongsFragment allSongsFragment;

    //constructor
    AllSongsCloseSearchClickListener(AllSongsFragment fragment){
        this.allSongsFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        allSongsFragment.search_view.setVisibility(View.GONE);
        // Cleared so the next open starts blank.
        allSongsFragment.search_view.setText("");
        allSongsFragment.endSearch.setVisibility(View.GONE);
        c_2.a(b_2.SlideOutRight).a(400L).a(allSongsFragment.bar);

        allSongsFragment.ic_search.setVisibility(View.VISIBLE);
        c_2.a(b_2.SlideInUp).a(400L).a(new AllSongsCloseSearchAnimationListener(this)).a(allSongsFragment.ic_search);
    }
}
