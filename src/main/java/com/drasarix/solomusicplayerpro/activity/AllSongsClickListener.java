/*
 * Shows the all-songs overflow menu anchored at a row's overflow button and hands item clicks to
 * AllSongsMenuItemListener, which reads the song and adapter context from this object.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.model.SongData;

class AllSongsClickListener implements android.view.View.OnClickListener {

    final AllSongsAdapter adapter;
    final AllSongsViewHolder viewHolder;
    /**
     * Song bound when the row was last drawn; menu actions apply to it.
     */
    final SongData song;

    AllSongsClickListener(AllSongsAdapter adapter, AllSongsViewHolder viewHolder, SongData currentSong) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        song = currentSong;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(adapter.context, viewHolder.overflowButton);
        popupMenu.getMenuInflater().inflate(R.menu.allsongsitem_overflow_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new AllSongsMenuItemListener(this));
        popupMenu.show();
    }
}
