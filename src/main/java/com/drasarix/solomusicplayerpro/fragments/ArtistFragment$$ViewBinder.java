/*
 * Looks up each of the nine views that ArtistFragment's layout must contain and stores them in the
 * fragment's fields, and clears those same fields again on unbind.
 */
package com.drasarix.solomusicplayerpro.fragments;

import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.R;

public class ArtistFragment$$ViewBinder
    implements ButterKnife.ViewBinder
{

    public ArtistFragment$$ViewBinder()
    {
    }

    /**
     * Entry point taking an untyped target: it casts the target to ArtistFragment and delegates,
     * so any other target type fails with a ClassCastException.
     */
    public void bind(ButterKnife.Finder finder, Object obj, Object obj1)
    {
        bind(finder, (ArtistFragment)obj, obj1);
    }

    public void bind(ButterKnife.Finder finder, ArtistFragment artistfragment, Object obj)
    {
        // findRequiredView fails if the id is absent from the inflated layout, and castView
        // converts the view to the field's declared type; the quoted text names the field if
        // either step fails.
        artistfragment.topShade = finder.castView(finder.findRequiredView(obj, R.id.top_shade, "field 'topShade'"), R.id.top_shade, "field 'topShade'");
        artistfragment.mainLayout = finder.castView(finder.findRequiredView(obj, R.id.main_layout, "field 'mainLayout'"), R.id.main_layout, "field 'mainLayout'");
        artistfragment.noArtistText = finder.castView(finder.findRequiredView(obj, R.id.no_artist, "field 'noArtistText'"), R.id.no_artist, "field 'noArtistText'");
        artistfragment.search_layout = finder.castView(finder.findRequiredView(obj, R.id.search_layout, "field 'search_layout'"), R.id.search_layout, "field 'search_layout'");
        artistfragment.ic_search = finder.castView(finder.findRequiredView(obj, R.id.ic_search, "field 'ic_search'"), R.id.ic_search, "field 'ic_search'");
        artistfragment.search_view = finder.castView(finder.findRequiredView(obj, R.id.search_view, "field 'search_view'"), R.id.search_view, "field 'search_view'");
        artistfragment.endSearch = finder.castView(finder.findRequiredView(obj, R.id.end_search, "field 'endSearch'"), R.id.end_search, "field 'endSearch'");
        artistfragment.bar_parent = finder.castView(finder.findRequiredView(obj, R.id.bar_parent, "field 'bar_parent'"), R.id.bar_parent, "field 'bar_parent'");
        artistfragment.bar = finder.castView(finder.findRequiredView(obj, R.id.bar, "field 'bar'"), R.id.bar, "field 'bar'");
    }

    public void unbind(Object obj)
    {
        unbind((ArtistFragment)obj);
    }

    /**
     * Nulls every field set in bind so the fragment stops holding views after its view is torn
     * down; ArtistFragment.onDestroyView reaches this through ButterKnife.unbind.
     */
    public void unbind(ArtistFragment artistfragment)
    {
        artistfragment.topShade = null;
        artistfragment.mainLayout = null;
        artistfragment.noArtistText = null;
        artistfragment.search_layout = null;
        artistfragment.ic_search = null;
        artistfragment.search_view = null;
        artistfragment.endSearch = null;
        artistfragment.bar_parent = null;
        artistfragment.bar = null;
    }
}
