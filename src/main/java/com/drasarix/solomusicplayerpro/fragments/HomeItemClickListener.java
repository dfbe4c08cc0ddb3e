/*
 * Forwards a tapped home row to the adapter's item listener, passing the row's current adapter
 * position.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HomeItemClickListener implements View.OnClickListener {
  final HomeViewHolder holder;
  final HomeScreenAdapter adapter;

  HomeItemClickListener(HomeViewHolder holder, HomeScreenAdapter adapter) {
    this.holder = holder;
    this.adapter = adapter;
  }

  @Override public void onClick(View view) {
    if (holder.adapter.listener != null) {
      final int position = holder.getAdapterPosition();
      // NO_POSITION appears while the row is detached or its data awaits layout, so such taps are
      // dropped.
      if (position != RecyclerView.NO_POSITION) {
        holder.adapter.listener.onItemClick(holder.itemView, position);
      }
    }
  }
}
