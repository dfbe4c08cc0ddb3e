/*
 * Holds a home row's album-art and title views, found once at construction, and puts a
 * HomeItemClickListener on the whole row so each tap goes back through the owning adapter's
 * listener.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;

class HomeViewHolder extends RecyclerView.ViewHolder {
  final HomeScreenAdapter adapter;

  public ImageView albumArt;
  public MyTextView title;

  public HomeViewHolder(HomeScreenAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    albumArt = (ImageView) itemView.findViewById(R.id.round_album_art);
    title = (MyTextView) itemView.findViewById(R.id.title);
    itemView.setOnClickListener(new HomeItemClickListener(this, this.adapter));
  }
}
