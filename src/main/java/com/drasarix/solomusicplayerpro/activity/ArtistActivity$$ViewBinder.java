/*
 * Copies the views of an artist screen's layout into the matching fields of an ArtistActivity, and
 * clears them again. bind looks up each view by id in the source and assigns it to its field,
 * casting it to the field's type. unbind sets those same twelve fields back to null.
 * ArtistActivity calls ButterKnife.bind(this) right after setContentView, and that is when these
 * lookups run, so every id must exist in that layout by then.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drasarix.solomusicplayerpro.R;

public class ArtistActivity$$ViewBinder implements ViewBinder<ArtistActivity> {
    /**
     * Every view here is required. findRequiredView throws an error naming the quoted field when
     * the id is not found, and castView does the same when the view is not of the field's type. So
     * a layout change that drops or retypes one of these ids breaks the screen as soon as it
     * opens.
     */
    @Override
    public void bind(final Finder finder, final ArtistActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.no_of_albums, "field 'noOfAlbumsText'");
        target.noOfAlbumsText = finder.castView(view, R.id.no_of_albums, "field 'noOfAlbumsText'");
        view = finder.findRequiredView(source, R.id.no_of_songs, "field 'noOfSongsText'");
        target.noOfSongsText = finder.castView(view, R.id.no_of_songs, "field 'noOfSongsText'");
        view = finder.findRequiredView(source, R.id.artist, "field 'artistText'");
        target.artistText = finder.castView(view, R.id.artist, "field 'artistText'");
        view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
        target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
        view = finder.findRequiredView(source, R.id.ic_overflow, "field 'icOverflow'");
        target.icOverflow = finder.castView(view, R.id.ic_overflow, "field 'icOverflow'");
        view = finder.findRequiredView(source, R.id.all_of_me, "field 'allOfMeText'");
        target.allOfMeText = finder.castView(view, R.id.all_of_me, "field 'allOfMeText'");
        view = finder.findRequiredView(source, R.id.all_of_me_indicator, "field 'allOfMeIndicator'");
        // The two indicator fields are plain Views, so the found view is assigned without a cast.
        target.allOfMeIndicator = view;
        view = finder.findRequiredView(source, R.id.albums, "field 'albumsText'");
        target.albumsText = finder.castView(view, R.id.albums, "field 'albumsText'");
        view = finder.findRequiredView(source, R.id.albums_indicator, "field 'albumsIndicator'");
        target.albumsIndicator = view;
        view = finder.findRequiredView(source, R.id.no_songs, "field 'noSongsText'");
        target.noSongsText = finder.castView(view, R.id.no_songs, "field 'noSongsText'");
        view = finder.findRequiredView(source, R.id.album_gridview, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.album_gridview, "field 'mGridView'");
        view = finder.findRequiredView(source, R.id.all_songs_list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.all_songs_list, "field 'mListView'");
    }

    /**
     * Only drops the activity's references to its views. The views themselves are left untouched.
     */
    @Override
    public void unbind(ArtistActivity target) {
        target.noOfAlbumsText = null;
        target.noOfSongsText = null;
        target.artistText = null;
        target.mainLayout = null;
        target.icOverflow = null;
        target.allOfMeText = null;
        target.allOfMeIndicator = null;
        target.albumsText = null;
        target.albumsIndicator = null;
        target.noSongsText = null;
        target.mGridView = null;
        target.mListView = null;
    }
}
