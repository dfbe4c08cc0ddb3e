package com.drasarix.solomusicplayerpro.fragments;

import android.content.Context;
import android.support.v7.widget.dw;
import android.support.v7.widget.ew;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.transforms.CircleCropTransform;
import com.drasarix.solomusicplayerpro.playback.AlbumArtHelper;
import com.bumptech.glide.i_2;

/**
 * Despite the field name, every item in genres is read as SongData: one row per song, with round
 * album art and a title.
 */
class HomeScreenAdapter extends dw {
    final HomeFragment fragment;
    Context context;
    io.realm.bt genres;
    OnItemClickListener listener;
    LayoutInflater inflater;

    @Override
    public ew a(ViewGroup parent, int viewType) {
        return createHomeViewHolder(parent, viewType);
    }

    @Override
    public void a(ew holder, int position) {
        bindHomeViewHolder((HomeViewHolder) holder, position);
    }

    public HomeScreenAdapter(HomeFragment fragment, Context context, io.realm.bt mGenres) {
        super();
        this.fragment = fragment;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.genres = mGenres;

    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public HomeViewHolder createHomeViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_home_screen, parent, false);
        HomeViewHolder viewHolder = new HomeViewHolder(this, view);
        return viewHolder;
    }

    public void bindHomeViewHolder(HomeViewHolder holder, int position) {
        ImageView roundAlbumArtView = holder.albumArt;
        MyTextView songTitleView = holder.title;
        // The list must hold SongData at every position up to the count below.
        SongData mData = (SongData) genres.b(position);
        // The art path is built from the song's album id.
        String albumArtPath = AlbumArtHelper.getAlbumArtPath(mData.getAlbumId());
        // The request passes unknown_art and a circle-crop transform, so every thumbnail is round.
        i_2
                .b(context)
                .a(albumArtPath)
                .c(R.drawable.unknown_art)
                .a(new com.bumptech.glide.load.resource.bitmap.d[]{new CircleCropTransform(context)})
                .a(roundAlbumArtView);
        songTitleView.setText(mData.getTitle());
    }

    @Override
    public int a() {
        // The count is the list size, so the list must be non-null once the adapter is attached.
        return genres.size();
    }
}
