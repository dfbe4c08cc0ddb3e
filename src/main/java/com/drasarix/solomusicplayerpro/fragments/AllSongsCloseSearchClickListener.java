/*
 * Closes the all-songs search by hiding and emptying the search box and hiding the close button.
 * It then starts two 400 ms animations at once: the bar slides out to the right and the search
 * icon slides back up. The listener on the icon animation hides the bar afterwards.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class AllSongsCloseSearchClickListener implements View.OnClickListener{

    final AllSongsFragment allSongsFragment;

    //constructor
    AllSongsCloseSearchClickListener(AllSongsFragment fragment){
        this.allSongsFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        allSongsFragment.search_view.setVisibility(View.GONE);
        allSongsFragment.search_view.setText("");
        allSongsFragment.endSearch.setVisibility(View.GONE);
        YoYo.with(Techniques.SlideOutRight).duration(400L).playOn(allSongsFragment.bar);

        // The icon is made visible before its animation starts, so the slide-in can be seen.
        allSongsFragment.ic_search.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.SlideInUp).duration(400L).withListener(new AllSongsCloseSearchAnimationListener(this)).playOn(allSongsFragment.ic_search);
    }
}
