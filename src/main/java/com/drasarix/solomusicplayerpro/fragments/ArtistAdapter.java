/*
 * Turns a Realm list of ArtistData into list rows: getCount and getItem read that list, and
 * getView reuses or inflates a row and fills it from the artist at that position, taking every
 * colour from ThemeHelper.currentTheme at bind time. Because the theme is read on each bind, a
 * theme change shows only on rows bound afterwards.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.model.ArtistData;
import com.raltaria.adapters.ListBackedAdapter;

/**
 * Backs the artist list; every item is read as ArtistData. Each row shows the artist name and its
 * album and song counts.
 */
class ArtistAdapter extends ListBackedAdapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list, but the constructor and setArtists can replace it with null, which
     * getCount treats as zero rows.
     */
    io.realm.RealmList<ArtistData> artists = new io.realm.RealmList<>();

    ArtistAdapter(Context context, io.realm.RealmList<ArtistData> artists) {
        super();
        // The inflater is fetched once from the given context and reused for every new row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.artists = artists;
    }

    @Override
    public Object getItem(int position) {
        return artists.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return artists != null ? artists.size() : 0;
    }

    public void setArtists(io.realm.RealmList<ArtistData> artists) {
        this.artists = artists;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is; only without one is the layout inflated, with
        // attachToRoot false so the list adds the row itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_artist_fragment, parent, false);
        }
        // Views are looked up by id on every bind, since no holder is cached on the row.
        LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.artist_item_layout);
        RelativeLayout leftHandle = (RelativeLayout) convertView.findViewById(R.id.left_handle);
        MyTextView artistName = (MyTextView) convertView.findViewById(R.id.artist_name);
        MyTextView albumCount = (MyTextView) convertView.findViewById(R.id.no_of_albums);
        MyTextView songCount = (MyTextView) convertView.findViewById(R.id.no_of_songs);

        ArtistData artist = artists.get(position);

        // Stripes alternate as in the genre list: rows 0, 2, 4 get colour A and rows 1, 3 get B.
        if (position % 2 == 0) {
            layout.setBackgroundColor(ThemeHelper.currentTheme.getEvenRowColor());
        } else {
            layout.setBackgroundColor(ThemeHelper.currentTheme.getOddRowColor());
        }
        leftHandle.setBackgroundColor(ThemeHelper.currentTheme.getHandleColor());
        artistName.setText(artist.getArtistName());
        artistName.setTextColor(ThemeHelper.currentTheme.getTextColor());
        int albums = artist.getNumberOfAlbums();
        // The album count is passed twice: once to pick the locale's plural form and once as the
        // format argument shown in the text.
        albumCount.setText(context.getResources().getQuantityString(R.plurals.numberOfAlbums, albums, albums));
        albumCount.setTextColor(ThemeHelper.currentTheme.getSecondaryTextColor());
        int songs = artist.getNumberOfSongs();
        songCount.setText(context.getResources().getQuantityString(R.plurals.numberOfSongs, songs, songs));
        songCount.setTextColor(ThemeHelper.currentTheme.getSecondaryTextColor());

        return convertView;
    }
}
