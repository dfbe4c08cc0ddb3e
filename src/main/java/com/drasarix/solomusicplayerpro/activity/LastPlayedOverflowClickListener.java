/*
 * Opens the overflow popup for one last-played row, anchored on that row's overflow button and
 * inflated from the all-songs item menu; the chosen item goes to a menu listener that receives
 * this object, so it can reach the song, adapter and holder.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.model.SongData;

class LastPlayedOverflowClickListener implements View.OnClickListener {
  final  LastPlayedSongsAdapter adapter;
  final  LastPlayedViewHolder holder;
  final  SongData song;

    LastPlayedOverflowClickListener(LastPlayedSongsAdapter adapter, LastPlayedViewHolder holder, SongData song) {
        this.adapter = adapter;
        this.holder = holder;
        this.song = song;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(adapter.context, holder.overflowButton);
        popupMenu.getMenuInflater().inflate(R.menu.allsongsitem_overflow_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new LastPlayedOverflowMenuListener(this));
        popupMenu.show();
    }
}
