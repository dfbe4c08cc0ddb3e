/*
 * Feeds the artist album grid: each cell shows a title, a song-count subtitle and round art loaded
 * by Glide. getView reuses a cached AlbumViewHolder, restyles it from ThemeHelper.currentTheme on
 * every bind, then branches on the entry type to pick the text and image source.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.transforms.CircleShadowTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.List;

class AlbumGridAdapter extends ArrayAdapter {

    private Context context;
    /**
     * Backing ArtistAlbumEntry list, also given to the superclass; counting, lookup and binding
     * all read it directly.
     */
    private List items;

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    public AlbumGridAdapter(Context context, int res, List list) {
        super(context, res, list);
        this.context = context;
        items = list;
    }

    /**
     * Reports 0 for a null list, so the grid simply shows nothing.
     */
    @Override
    public int getCount() {
        return this.items != null ? items.size() : 0;
    }

    /**
     * Null only when the list is null; an out-of-range position still throws from List.get.
     */
    public ArtistAlbumEntry getEntry(int position) {
        return this.items != null ? (ArtistAlbumEntry) items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        AlbumViewHolder holder;
        // Fresh cell: inflate it and cache the child lookups in the tag, so recycled cells skip
        // findViewById.
        if (view == null) {
            holder = new AlbumViewHolder();
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_album_fragment, null);

            holder.layout = (RelativeLayout) view.findViewById(R.id.round_item_layout);
            holder.art = (ImageView) view.findViewById(R.id.round_album_art);
            holder.albumName = (MyTextView) view.findViewById(R.id.album_name);
            holder.subtitle = (MyTextView) view.findViewById(R.id.subtitle);

            view.setTag(holder);
        } else {
            // Recycle existing view
            holder = (AlbumViewHolder) view.getTag();
        }
        // Colours are set on every bind, so a recycled cell follows whatever theme is current now.
        holder.layout.setBackgroundResource(ThemeHelper.currentTheme.getItemBackgroundResource());
        holder.albumName.setTextColor(ThemeHelper.currentTheme.getTextColor());
        holder.subtitle.setTextColor(ThemeHelper.currentTheme.getSecondaryTextColor());

        ArtistAlbumEntry curAlbum = (ArtistAlbumEntry) items.get(position);
        // Type 1 entries use their own title and a fixed bundled header image; other types take
        // the name and art URI from album, which must then be non-null.
        if (curAlbum.type == 1) {
            int n = curAlbum.songCount;
            // n is passed twice, once to pick the plural form and once to fill the format, e.g. n
            // = 1 gives the singular text showing 1.
            holder.subtitle.setText(context.getResources().getQuantityString(R.plurals.numberOfSongs, n, n));
            holder.albumName.setText(curAlbum.title);
            // Both branches share the placeholder, the circular shadow transform and full disk
            // caching; only the source differs.
            Glide.with(context)
                    .load(Integer.valueOf(R.drawable.header_artist_large))
                    .placeholder(R.drawable.unknown_art)
                    .transform(new BitmapTransformation[]{new CircleShadowTransform(context)})
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.art);
        } else {
            int n = curAlbum.songCount;
            holder.subtitle.setText(context.getResources().getQuantityString(R.plurals.numberOfSongs, n, n));
            holder.albumName.setText(curAlbum.album.getAlbumName());

            Glide.with(context)
                    .load(curAlbum.album.getAlbumArtUri())
                    .placeholder(R.drawable.unknown_art)
                    .transform(new BitmapTransformation[]{new CircleShadowTransform(context)})
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.art);
        }

        return view;
    }

}
