package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;

import com.daimajia.a.a.b_2;
import com.daimajia.a.a.c_2;

class ShowSearchBarClickListener implements View.OnClickListener {

    final AllSongsFragment allSongsFragment;

    //constructor
    ShowSearchBarClickListener(AllSongsFragment fragment){
        this.allSongsFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The icon slides out while the bar and its parent are made visible, giving the bar room
        // to slide in.
        c_2.a(b_2.SlideOutDown).a(400L).a(allSongsFragment.ic_search);
        allSongsFragment.bar.setVisibility(View.VISIBLE);
        allSongsFragment.bar_parent.setVisibility(View.VISIBLE);
        c_2.a(b_2.SlideInRight).a(400L).a(new AllSongsSearchOpenListener(this)).a(allSongsFragment.bar);
    }
}
