/*
 * Opens the popup menu of one recently added song row, anchored to that row's overflow button. It
 * passes itself on so the menu listener acts on the song this listener was built with.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.model.SongData;

class RecentSongOverflowClickListener implements View.OnClickListener {
    final RecentSongsAdapter adapter;
    final SongItemViewHolder holder;
    final SongData song;

    RecentSongOverflowClickListener(RecentSongsAdapter recentSongsAdapter, SongItemViewHolder songItemViewHolder, SongData songData) {
        adapter = recentSongsAdapter;
        holder = songItemViewHolder;
        song = songData;
    }

    @Override
    public void onClick(View view) {
        // The popup is anchored to the holder's overflow button, so it opens next to the row that
        // was tapped.
        PopupMenu popup = new PopupMenu(adapter.context, holder.overflowButton);
        // The menu item ids must match the cases in RecentSongOverflowMenuListener.
        popup.getMenuInflater().inflate(R.menu.allsongsitem_overflow_menu, popup.getMenu());
        // A new menu listener is made on every tap and reads the song captured when the row was
        // bound.
        popup.setOnMenuItemClickListener(new RecentSongOverflowMenuListener(this));
        popup.show();
    }
}
