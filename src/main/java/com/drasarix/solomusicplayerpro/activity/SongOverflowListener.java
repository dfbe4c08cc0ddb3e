/*
 * Click handler for a song row's overflow button: it anchors a popup to the row's button, inflates
 * the all-songs item menu into it and hands choices to a SongMenuListener, which reads this
 * object's adapter and song.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.model.SongData;

class SongOverflowListener implements View.OnClickListener {

    final SongListAdapter adapter;
    final SongViewHolder holder;
    final SongData song;

    SongOverflowListener(SongListAdapter adapter, SongViewHolder holder, SongData song) {
        this.adapter = adapter;
        this.holder = holder;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(this.adapter.context, this.holder.overflowButton);
        popupMenu.getMenuInflater().inflate(R.menu.allsongsitem_overflow_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new SongMenuListener(this));
        popupMenu.show();
    }
}
