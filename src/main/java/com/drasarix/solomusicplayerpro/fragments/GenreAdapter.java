/*
 * Supplies one list row per genre, showing its name and a pluralised song count in the current
 * theme's colours. getView inflates a row only when no recycled view is offered and caches its
 * child views in a GenreViewHolder tag, so reused rows skip the lookups. Counts and lookups read
 * the genres field directly, so setGenres changes what the next layout pass draws.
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
import com.drasarix.solomusicplayerpro.model.GenreData;
import com.raltaria.adapters.ListBackedAdapter;

class GenreAdapter extends ListBackedAdapter  {
    Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list, which may be null; getCount
     * and getGenre both guard for that.
     */
    io.realm.RealmList<GenreData> genres = new io.realm.RealmList<>();

    GenreAdapter(Context context, io.realm.RealmList<GenreData> genres) {
        super();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.genres = genres;
    }


    @Override
    public Object getItem(int position) {
        return getGenre(position);
    }

    @Override
    public int getCount() {
        return genres != null ? genres.size() : 0;
    }

    /**
     * Returns null for a null or empty list; otherwise the position goes straight to the list and
     * must lie in 0..size-1.
     */
    public GenreData getGenre(int position) {
        return genres != null && genres.size() > 0 ? genres.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id follows the slot rather than the genre when the
        // list changes.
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

    /**
     * Nothing is notified here; the caller must trigger a refresh for the list view to show the
     * new genres.
     */
    public void setGenres(io.realm.RealmList<GenreData> genres) {
        this.genres = genres;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GenreViewHolder viewHolder;

        // A null convertView means no recycled row, so a new one is inflated and its views cached
        // in the tag; otherwise the cached holder is reused.
        if (convertView == null) {
            viewHolder = new GenreViewHolder();
            convertView = inflater.inflate(R.layout.item_genre_fragment, parent, false);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.genre_item_layout);
            viewHolder.leftHandle = (RelativeLayout) convertView.findViewById(R.id.left_handle);
            viewHolder.genreName = (MyTextView) convertView.findViewById(R.id.genre_name);
            viewHolder.songCount = (MyTextView) convertView.findViewById(R.id.no_of_songs);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (GenreViewHolder) convertView.getTag();


        // No null check here, unlike getGenre; the list view only asks for positions below
        // getCount, which is 0 for a null list.
        GenreData genre = genres.get(position);

        // Stripes alternate from the first row: rows 0, 2, 4 get the even colour and rows 1, 3 the
        // odd colour.
        if (position % 2 == 0) {
            viewHolder.layout.setBackgroundColor(ThemeHelper.currentTheme.getEvenRowColor());
        } else {
            viewHolder.layout.setBackgroundColor(ThemeHelper.currentTheme.getOddRowColor());
        }
        viewHolder.leftHandle.setBackgroundColor(ThemeHelper.currentTheme.getHandleColor());
        viewHolder.genreName.setText(genre.getGenreName());
        viewHolder.genreName.setTextColor(ThemeHelper.currentTheme.getTextColor());
        int n = genre.getNumberOfSongs();
        // getQuantityString picks the plural form for n under the device locale and formats n into
        // it, so 1 and 5 can use different wording.
        viewHolder.songCount.setText(context.getResources().getQuantityString(R.plurals.numberOfSongs, n, n));
        viewHolder.songCount.setTextColor(ThemeHelper.currentTheme.getTextColor());

        return convertView;
    }
}
