/*
 * Backs a RecyclerView of songs: createHomeViewHolder inflates a row into a HomeViewHolder, which
 * wires its own click handler, and bindHomeViewHolder fills art and title for the song at a
 * position. Taps reach the outside through this adapter's listener field.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.transforms.CircleCropTransform;
import com.drasarix.solomusicplayerpro.playback.AlbumArtHelper;
import com.bumptech.glide.Glide;

/**
 * One row per song of the songs list, with round album art and a title.
 */
class HomeScreenAdapter extends RecyclerView.Adapter {
    final HomeFragment fragment;
    Context context;
    io.realm.RealmList<SongData> songs;
    /**
     * May stay null; HomeItemClickListener checks it at tap time and ignores taps until one is
     * set.
     */
    OnItemClickListener listener;
    LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHomeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHomeViewHolder((HomeViewHolder) holder, position);
    }

    public HomeScreenAdapter(HomeFragment fragment, Context context, io.realm.RealmList<SongData> songs) {
        super();
        this.fragment = fragment;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.songs = songs;

    }

    /**
     * Safe to call after rows exist, because each tap reads this field when it happens instead of
     * copying it into the holder.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The fragment refills the same list in place, so only a redraw is needed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public HomeViewHolder createHomeViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_home_screen, parent, false);
        HomeViewHolder viewHolder = new HomeViewHolder(this, view);
        return viewHolder;
    }

    public void bindHomeViewHolder(HomeViewHolder holder, int position) {
        ImageView roundAlbumArtView = holder.albumArt;
        MyTextView songTitleView = holder.title;
        SongData song = songs.get(position);
        // The art path is looked up from the song's album id; the unknown_art placeholder shows
        // while the image loads.
        String albumArtPath = AlbumArtHelper.getAlbumArtPath(song.getAlbumId());
        // Glide binds the load to the target view, so a recycled row's earlier request is
        // replaced; CircleCropTransform crops the art to a circle.
        Glide
                .with(context)
                .load(albumArtPath)
                .placeholder(R.drawable.unknown_art)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransform(context)})
                .into(roundAlbumArtView);
        songTitleView.setText(song.getTitle());
    }

    @Override
    public int getItemCount() {
        // Unlike the genre and playlist adapters there is no null guard, so the constructor's
        // songs list must not be null.
        return songs.size();
    }
}
