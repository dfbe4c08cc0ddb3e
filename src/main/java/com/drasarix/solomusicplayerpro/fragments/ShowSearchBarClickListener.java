/*
 * Opens the all-songs search: the search icon slides down out of view while the bar and its parent
 * are shown and the bar slides in from the right. Both animations run for 400 ms, and
 * AllSongsSearchOpenListener finishes setup when the bar animation ends.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class ShowSearchBarClickListener implements View.OnClickListener {

    final AllSongsFragment allSongsFragment;

    //constructor
    ShowSearchBarClickListener(AllSongsFragment fragment){
        this.allSongsFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        YoYo.with(Techniques.SlideOutDown).duration(400L).playOn(allSongsFragment.ic_search);
        // The bar and its parent must be visible before the slide-in plays on the bar.
        allSongsFragment.bar.setVisibility(View.VISIBLE);
        allSongsFragment.bar_parent.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.SlideInRight).duration(400L).withListener(new AllSongsSearchOpenListener(this)).playOn(allSongsFragment.bar);
    }
}
