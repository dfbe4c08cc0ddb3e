/*
 * Caches a playlist row's child views, stored as the row's tag so PlaylistAdapter.getView can
 * rebind a recycled row without repeated lookups.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.customviews.MyTextView;

public class PlaylistViewHolder {
  LinearLayout itemLayout;
  RelativeLayout leftHandle;
  MyTextView smartPlaylistLabel, songCount, duration, playlistName;
  ImageButton overflowButton;
}
