package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;

class AlbumsSearchCloseAnimationListener implements com.c.a.b {

    final AlbumsSearchCloseClickListener closeClickListener;

    //constructor
    AlbumsSearchCloseAnimationListener(AlbumsSearchCloseClickListener l){
        closeClickListener = l;
    }

    @Override
    public void a(com.c.a.a animation) {

    }

    @Override
    public void b(com.c.a.a animation) {
        // Both the bar and its container go to GONE so the closed search takes no layout space.
        closeClickListener.albumsFragment.bar.setVisibility(View.GONE);
        closeClickListener.albumsFragment.bar_parent.setVisibility(View.GONE);
    }

    @Override
    public void c(com.c.a.a animation) {

    }

    @Override
    public void d(com.c.a.a animation) {

    }
}
