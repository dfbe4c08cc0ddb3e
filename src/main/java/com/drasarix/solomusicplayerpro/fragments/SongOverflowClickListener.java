/*
 * Opens the per-song overflow popup anchored to the row's overflow button, inflates the song item
 * menu into it and sends choices to SongOverflowMenuItemClickListener. It keeps the adapter,
 * holder, song and album id captured in getView, so menu actions work on that row's song.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.model.SongData;

class SongOverflowClickListener implements View.OnClickListener {

    final AllSongsAdapter adapter;

    final SongViewHolder holder;

    final SongData song;

    final long albumId;

    SongOverflowClickListener(AllSongsAdapter adapter,SongViewHolder holder, SongData song, long albumId){
        this.adapter = adapter;
        this.holder = holder;
        this.song = song;
        this.albumId = albumId;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context hosts the popup, and anchoring it to holder.overflowButton places
        // it beside the tapped button.
        PopupMenu popupMenu = new PopupMenu(adapter.context, holder.overflowButton);
        popupMenu.getMenuInflater().inflate(R.menu.allsongsitem_overflow_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new SongOverflowMenuItemClickListener(this));
        popupMenu.show();
    }
}
