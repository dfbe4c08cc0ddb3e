/*
 * Connects each view field of AllSongsFragment to its view in the inflated layout and wires the
 * overflow click to the fragment. bind looks up and casts ten views by id. It also attaches a
 * debouncing listener to the ic_overflow view, and that listener calls onOverflowClick. unbind
 * sets the ten fields back to null but leaves the click listener on its view. ButterKnife.bind and
 * ButterKnife.unbind in the fragment reach these methods, so the fields are usable only between
 * those calls.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;

import com.drasarix.solomusicplayerpro.R;

public class AllSongsFragment$$ViewBinder implements butterknife.ButterKnife.ViewBinder<AllSongsFragment> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final AllSongsFragment target, Object source) {
        View view;
        // Each lookup fails, with the field named in the message, when the id is absent from the
        // layout or the view has a different type.
        view = finder.findRequiredView(source, R.id.top_shade, "field 'topShade'");
        target.topShade = finder.castView(view, R.id.top_shade, "field 'topShade'");
        view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
        target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
        view = finder.findRequiredView(source, R.id.no_songs, "field 'noSongsText'");
        target.noSongsText = finder.castView(view, R.id.no_songs, "field 'noSongsText'");
        view = finder.findRequiredView(source, R.id.search_layout, "field 'search_layout'");
        target.search_layout = finder.castView(view, R.id.search_layout, "field 'search_layout'");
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
        // The description names both the field and the method, because this single view serves as
        // overflowLayout and as the click source for onOverflowClick.
        view = finder.findRequiredView(source, R.id.ic_overflow, "field 'overflowLayout' and method 'onOverflowClick'");
        target.overflowLayout = finder.castView(view, R.id.ic_overflow, "field 'overflowLayout'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onOverflowClick();
                    }
                });
    }

    @Override
    public void unbind(AllSongsFragment target) {
        // Every field set in bind is cleared here; the listener holding the target stays on the
        // view, which is discarded with the hierarchy.
        target.topShade = null;
        target.mainLayout = null;
        target.noSongsText = null;
        target.search_layout = null;
        target.ic_search = null;
        target.search_view = null;
        target.endSearch = null;
        target.bar_parent = null;
        target.bar = null;
        target.overflowLayout = null;
    }
}
