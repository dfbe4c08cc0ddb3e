/*
 * Binds the views of a BrowserActivity layout to its fields and clears them again. bind looks up
 * each view by resource id in the source through ButterKnife's Finder, casts it to the field's
 * type and stores it in the target; unbind sets the same ten fields back to null. The untyped
 * overrides only cast the target to BrowserActivity and delegate, so any other target type fails
 * with a ClassCastException.
 */
package com.drasarix.solomusicplayerpro.activity;

import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.R;

public class BrowserActivity$$ViewBinder implements ButterKnife.ViewBinder {
    /**
     * Entry point ButterKnife calls with an untyped target; the cast makes the typed overload
     * below do the work.
     */
    @Override public void bind(ButterKnife.Finder finder, Object target,
                                       Object source) {
        bind(finder, (BrowserActivity) target, source);
    }

    @Override public void unbind(Object target) {
        unbind((BrowserActivity) target);
    }

    public void bind(ButterKnife.Finder finder, BrowserActivity target, Object source) {
        // findRequiredView fails when the source has no view with the given id. The quoted field
        // description only feeds that error message, and castView then converts the view to the
        // field's declared type.
        target.drawerScrollView = finder.castView(finder.findRequiredView(source, R.id.left_drawer, "field 'drawerScrollView'"), R.id.left_drawer, "field 'drawerScrollView'");
        target.mDrawerLayout = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'"), R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mGlobalLayout = finder.castView(finder.findRequiredView(source, R.id.global_view, "field 'mGlobalLayout'"), R.id.global_view, "field 'mGlobalLayout'");
        target.home_highlighter = finder.castView(finder.findRequiredView(source, R.id.home_highlighter, "field 'home_highlighter'"), R.id.home_highlighter, "field 'home_highlighter'");
        target.songs_highlighter = finder.castView(finder.findRequiredView(source, R.id.song_highlighter, "field 'songs_highlighter'"), R.id.song_highlighter, "field 'songs_highlighter'");
        target.album_highlighter = finder.castView(finder.findRequiredView(source, R.id.album_highlighter, "field 'album_highlighter'"), R.id.album_highlighter, "field 'album_highlighter'");
        target.artist_highlighter = finder.castView(finder.findRequiredView(source, R.id.artist_highlighter, "field 'artist_highlighter'"), R.id.artist_highlighter, "field 'artist_highlighter'");
        target.genre_highlighter = finder.castView(finder.findRequiredView(source, R.id.genre_highlighter, "field 'genre_highlighter'"), R.id.genre_highlighter, "field 'genre_highlighter'");
        target.folder_highlighter = finder.castView(finder.findRequiredView(source, R.id.folder_highlighter, "field 'folder_highlighter'"), R.id.folder_highlighter, "field 'folder_highlighter'");
        target.playlist_highlighter = finder.castView(finder.findRequiredView(source, R.id.playlist_highlighter, "field 'playlist_highlighter'"), R.id.playlist_highlighter, "field 'playlist_highlighter'");
    }

    /**
     * Nulls every field set in bind, so the activity stops referring to views from a layout it no
     * longer uses.
     */
    public void unbind(BrowserActivity target) {
        target.drawerScrollView = null;
        target.mDrawerLayout = null;
        target.mGlobalLayout = null;
        target.home_highlighter = null;
        target.songs_highlighter = null;
        target.album_highlighter = null;
        target.artist_highlighter = null;
        target.genre_highlighter = null;
        target.folder_highlighter = null;
        target.playlist_highlighter = null;
    }
}
