/*
 * Assigns AlbumActivity's seven bound view fields by looking each id up in the source and casting
 * it to the field's type, and clears them on unbind. It has to run after setContentView, and
 * AlbumActivity calls ButterKnife.bind right after that call. No click handlers are bound here.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drasarix.solomusicplayerpro.R;

public class AlbumActivity$$ViewBinder implements ViewBinder<AlbumActivity> {

    @Override
    public void bind(Finder finder, AlbumActivity target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.album_art, "field 'albumArt'");
        target.albumArt = finder.castView(view, R.id.album_art, "field 'albumArt'");
        view = finder.findRequiredView(source, R.id.no_of_songs, "field 'noOfSongsText'");
        target.noOfSongsText = finder.castView(view, R.id.no_of_songs, "field 'noOfSongsText'");
        view = finder.findRequiredView(source, R.id.artist, "field 'artistText'");
        target.artistText = finder.castView(view, R.id.artist, "field 'artistText'");
        view = finder.findRequiredView(source, R.id.album, "field 'albumText'");
        target.albumText = finder.castView(view, R.id.album, "field 'albumText'");
        view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
        target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
        // ic_overflow is cast to a RelativeLayout field, which AlbumActivity uses as the anchor
        // for its overflow PopupMenu.
        view = finder.findRequiredView(source, R.id.ic_overflow, "field 'icOverflow'");
        target.icOverflow = finder.castView(view, R.id.ic_overflow, "field 'icOverflow'");
        view = finder.findRequiredView(source, R.id.no_songs, "field 'noSongsText'");
        target.noSongsText = finder.castView(view, R.id.no_songs, "field 'noSongsText'");
    }

    @Override
    public void unbind(AlbumActivity target) {
        // Nulling the fields drops the activity's references to its views, so any use of them
        // after unbind throws.
        target.albumArt = null;
        target.noOfSongsText = null;
        target.artistText = null;
        target.albumText = null;
        target.mainLayout = null;
        target.icOverflow = null;
        target.noSongsText = null;
    }

}
