/*
 * Supplies album rows from a Realm list of AlbumData. getView inflates a row only when no recycled
 * view is offered, keeps the row's child views in an AlbumViewHolder stored as the view's tag, and
 * then rebinds theme colors, title, artist and cover art on every call. setAlbums only swaps the
 * backing list, so the caller decides when the view refreshes.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.model.AlbumData;
import com.drasarix.solomusicplayerpro.transforms.CircleShadowTransform;
import com.raltaria.adapters.ListBackedAdapter;
import com.bumptech.glide.Glide;

class AlbumsAdapter extends ListBackedAdapter{
    private LayoutInflater inflater;
    Context context;
    /**
     * The empty list is replaced by the constructor argument, which may be null. getCount and
     * getAlbum both treat null as having no albums.
     */
    io.realm.RealmList<AlbumData> albums = new io.realm.RealmList<>();



    AlbumsAdapter(Context context, io.realm.RealmList<AlbumData> albums){
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.albums = albums;
    }

    @Override
    public Object getItem(int position){
        return getAlbum(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list never asks getView for a position.
        return albums != null ? albums.size() : 0;
    }

    public AlbumData getAlbum(int position) {
        // Returns null for a null or empty list. Otherwise the position must be below size,
        // because RealmList.get throws for an index out of range.
        return (albums != null && albums.size() > 0) ? albums.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move whenever the list is swapped or reordered.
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

    public void setAlbums(io.realm.RealmList<AlbumData> set){
        albums = set;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder;

        if(convertView == null){

            // The row is inflated with a null root, so the layout_ attributes on the item layout's
            // root view are not applied.
            convertView = inflater.inflate(R.layout.item_album_fragment,null);
            holder = new AlbumViewHolder();

            holder.roundItemLayout = (RelativeLayout)convertView.findViewById(R.id.round_item_layout);
            holder.albumArt = (ImageView)convertView.findViewById(R.id.round_album_art);
            holder.albumName = (MyTextView)convertView.findViewById(R.id.album_name);
            holder.subtitle = (MyTextView)convertView.findViewById(R.id.subtitle);
            convertView.setTag(holder);

        }else {

            // A recycled row already carries the holder that the inflate branch above stored as
            // its tag.
            holder = (AlbumViewHolder)convertView.getTag();
        }

        AlbumData currentAlbum = albums.get(position);

        // Colors are reapplied on every bind because the theme is read from ThemeHelper each time,
        // and a recycled row keeps whatever colors it last had.
        holder.roundItemLayout.setBackgroundResource(ThemeHelper.currentTheme.getItemBackgroundResource());
        holder.albumName.setTextColor(ThemeHelper.currentTheme.getTextColor());
        holder.subtitle.setTextColor(ThemeHelper.currentTheme.getSecondaryTextColor());

        String albumTitle = currentAlbum.getAlbumName();
        String albumArtist = currentAlbum.getArtistName();

        // A null or empty album name shows the shared unknown string. The artist subtitle below
        // follows the same rule.
        if(albumTitle != null && !albumTitle.equals("")){
            holder.albumName.setText(albumTitle);
        } else {
            holder.albumName.setText(R.string.unknown);
        }

        if(albumArtist != null && !albumArtist.equals("")){
            holder.subtitle.setText(albumArtist);
        } else {
            holder.subtitle.setText(R.string.unknown);
        }

        // Glide loads the cover asynchronously with the unknown_art placeholder and
        // CircleShadowTransform. Because the request targets the recycled ImageView, an older
        // request still pending on that view is replaced when the row is reused.
        Glide.with(context)
                .load(currentAlbum.getAlbumArtUri())
                .placeholder(R.drawable.unknown_art)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleShadowTransform(context)})
                .into(holder.albumArt);


        return convertView;
    }
}
