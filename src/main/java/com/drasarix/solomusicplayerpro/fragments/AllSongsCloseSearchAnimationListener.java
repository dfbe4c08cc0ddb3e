package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;

class AllSongsCloseSearchAnimationListener implements com.c.a.b {

    final AllSongsCloseSearchClickListener closeClickListener;

    //constructor
    AllSongsCloseSearchAnimationListener(AllSongsCloseSearchClickListener listener){
        this.closeClickListener = listener;
    }

    @Override
    public void a(com.c.a.a animation) {

    }

    @Override
    public void b(com.c.a.a animation) {
        // Both the bar and its parent go to GONE, undoing the VISIBLE set by
        // ShowSearchBarClickListener.
        closeClickListener.allSongsFragment.bar.setVisibility(View.GONE);
        closeClickListener.allSongsFragment.bar_parent.setVisibility(View.GONE);
    }

    @Override
    public void c(com.c.a.a animation) {

    }

    @Override
    public void d(com.c.a.a animation) {

    }
}
