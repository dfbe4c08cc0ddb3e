/*
 * Connects each view field of AlbumsFragment to its view in an inflated layout, and lets go of
 * those views again. bind looks up each id with findRequiredView and casts the result to the
 * field's declared type through castView. unbind sets the same nine fields back to null.
 * ButterKnife.bind and ButterKnife.unbind in the fragment reach these two methods, so the fields
 * can be read only between those two calls.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;

import com.drasarix.solomusicplayerpro.R;

public class AlbumsFragment$$ViewBinder implements butterknife.ButterKnife.ViewBinder<AlbumsFragment> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final AlbumsFragment target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is missing, and the
        // description string names the field, so the error points at the field to check in the
        // layout.
        view = finder.findRequiredView(source, R.id.top_shade, "field 'topShade'");
        // castView fails the same way if the view is not of the field's type, for example if the
        // layout's main_layout is changed from a RelativeLayout.
        target.topShade = finder.castView(view, R.id.top_shade, "field 'topShade'");
        view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
        target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
        view = finder.findRequiredView(source, R.id.no_albums, "field 'noAlbumsText'");
        target.noAlbumsText = finder.castView(view, R.id.no_albums, "field 'noAlbumsText'");
        view = finder.findRequiredView(source, R.id.album_gridview, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.album_gridview, "field 'mGridView'");
        view = finder.findRequiredView(source, R.id.ic_search, "field 'ic_search'");
        target.ic_search = finder.castView(view, R.id.ic_search, "field 'ic_search'");
        view = finder.findRequiredView(source, R.id.search_view, "field 'search_view'");
        target.search_view = finder.castView(view, R.id.search_view, "field 'search_view'");
        view = finder.findRequiredView(source, R.id.end_search, "field 'endSearch'");
        target.endSearch = finder.castView(view, R.id.end_search, "field 'endSearch'");
        view = finder.findRequiredView(source, R.id.bar_parent, "field 'bar_parent'");
        target.bar_parent = finder.castView(view, R.id.bar_parent, "field 'bar_parent'");
        view = finder.findRequiredView(source, R.id.bar, "field 'bar'");
        target.bar = finder.castView(view, R.id.bar, "field 'bar'");
    }

    @Override
    public void unbind(AlbumsFragment target) {
        // Clearing every field stops the fragment from holding views after the view hierarchy is
        // torn down; a field added to bind needs a matching line here.
        target.topShade = null;
        target.mainLayout = null;
        target.noAlbumsText = null;
        target.mGridView = null;
        target.ic_search = null;
        target.search_view = null;
        target.endSearch = null;
        target.bar_parent = null;
        target.bar = null;
    }
}
