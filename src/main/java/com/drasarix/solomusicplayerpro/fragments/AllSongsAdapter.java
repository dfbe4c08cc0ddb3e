/*
 * Supplies song rows for the all-songs list from a Realm list of SongData. getView inflates a row
 * only when no recycled view is given and caches its views in a SongViewHolder tag. It then
 * rebinds the stripe color, text, duration, round album art and a fresh overflow listener on every
 * call. That listener carries this adapter, the holder, the song and its album id, so the popup
 * menu can reach the context and act on that one song.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.helper.Utils;
import com.drasarix.solomusicplayerpro.playback.AlbumArtHelper;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.transforms.CircleCropTransform;
import com.raltaria.adapters.ListBackedAdapter;
import com.bumptech.glide.Glide;

class AllSongsAdapter extends ListBackedAdapter{
    private LayoutInflater inflater;
    Context context;
    /**
     * The empty list is replaced by the constructor argument, which may be null. getCount and
     * getSong treat null as having no rows.
     */
    io.realm.RealmList<SongData> songs = new io.realm.RealmList<>();

    @Override
    public Object getItem(int position){
        return getSong(position);
    }

    //constructor
    AllSongsAdapter(Context context, io.realm.RealmList<SongData> songs){
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.songs = songs;
    }

    @Override
    public int getCount() {
        return songs != null ? songs.size() : 0;
    }

    public SongData getSong(int position) {
        // Returns null for a null or empty list. Otherwise the position must be below size,
        // because RealmList.get throws beyond it.
        return (songs != null && songs.size() > 0) ? songs.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is swapped or reordered.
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

    public void setSongs(io.realm.RealmList<SongData> set){
        // Only the reference is replaced, so refreshing the view is left to the caller.
        songs = set;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SongViewHolder holder;

        if(convertView == null){

            //inflate the layout
            convertView = inflater.inflate(R.layout.item_all_songs_fragment,parent,false);

            //cache the views
            holder = new SongViewHolder();

            // The layout above is inflated against parent without attaching it, so the item root's
            // layout params are kept, unlike the null-root inflate in AlbumsAdapter.
            holder.songItemLayout = (RelativeLayout)convertView.findViewById(R.id.song_item_layout);
            holder.mainLayout = (RelativeLayout)convertView.findViewById(R.id.main_layout);
            holder.albumArt = (ImageView) convertView.findViewById(R.id.album_art);
            holder.songTitle = (MyTextView) convertView.findViewById(R.id.song_title);
            holder.subtitle = (MyTextView) convertView.findViewById(R.id.subtitle);
            holder.time = (MyTextView) convertView.findViewById(R.id.time);
            holder.overflowButton = (ImageButton)convertView.findViewById(R.id.ic_overflow);

            //set the tag
            convertView.setTag(holder);

        }else{

            //get the tag
            holder = (SongViewHolder)convertView.getTag();
        }

        //get the current song
        SongData currentSong = songs.get(position);


        // checking whether the current position is odd or even and setting colors of different tones
        if((position)%2 == 0){

            // Even positions get the even-row color and odd positions the odd-row color, so rows
            // 0, 2 and 4 share one tone and rows 1, 3 and 5 the other. Both branches set the color
            // because a recycled row may land on the other parity.
            holder.songItemLayout.setBackgroundColor(ThemeHelper.currentTheme.getEvenRowColor());
        }else{

            holder.songItemLayout.setBackgroundColor(ThemeHelper.currentTheme.getOddRowColor());
        }

        // Title and artist are shown as stored, with no unknown fallback. All three labels share
        // the theme's primary text color.
        holder.songTitle.setText(currentSong.getTitle());
        holder.songTitle.setTextColor(ThemeHelper.currentTheme.getTextColor());
        holder.subtitle.setText(currentSong.getArtistName());
        holder.subtitle.setTextColor(ThemeHelper.currentTheme.getTextColor());
        // The duration text is produced by Utils.formatDuration from the song's stored duration.
        holder.time.setText(Utils.formatDuration(currentSong.getDuration()));
        holder.time.setTextColor(ThemeHelper.currentTheme.getTextColor());

        // The album id is kept in a local because it is used both for the art lookup and for the
        // overflow listener below.
        long albumId = currentSong.getAlbumId();

        //get album art path using Helper Class
        String albumArtPath = AlbumArtHelper.getAlbumArtPath(albumId);

        // AlbumArtHelper turns the album id into a path, and Glide loads it with the unknown_art
        // placeholder and CircleCropTransform. DiskCacheStrategy.ALL caches both the source and
        // the transformed image on disk, so scrolling back can reuse the cropped circle.
        Glide.with(context)
                .load(albumArtPath)
                .placeholder(R.drawable.unknown_art)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransform(context)})
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(holder.albumArt);

        // A new listener is attached on every bind, so a recycled button always acts on the song
        // now shown in its row, not the one it was first bound to.
        holder.overflowButton.setOnClickListener(new SongOverflowClickListener(this,holder,currentSong,albumId));


        return convertView;
    }
}
