/*
 * Looks up the three views that FolderFragment's layout must contain, stores them in its fields,
 * and clears them again on unbind.
 */
package com.drasarix.solomusicplayerpro.fragments;

import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.R;

public class FolderFragment$$ViewBinder
    implements ButterKnife.ViewBinder
{

    public FolderFragment$$ViewBinder()
    {
    }

    /**
     * Casts an untyped target to FolderFragment and delegates; any other type fails with a
     * ClassCastException.
     */
    public void bind(ButterKnife.Finder finder, Object obj, Object obj1)
    {
        bind(finder, (FolderFragment)obj, obj1);
    }

    public void bind(ButterKnife.Finder finder, FolderFragment folderfragment, Object obj)
    {
        // A missing id or a view of the wrong type fails here, and the quoted text names the field
        // in that failure.
        folderfragment.topShade = finder.castView(finder.findRequiredView(obj, R.id.top_shade, "field 'topShade'"), R.id.top_shade, "field 'topShade'");
        folderfragment.mainLayout = finder.castView(finder.findRequiredView(obj, R.id.main_layout, "field 'mainLayout'"), R.id.main_layout, "field 'mainLayout'");
        folderfragment.noFoldersText = finder.castView(finder.findRequiredView(obj, R.id.no_folders, "field 'noFoldersText'"), R.id.no_folders, "field 'noFoldersText'");
    }

    public void unbind(Object obj)
    {
        unbind((FolderFragment)obj);
    }

    /**
     * Nulls each bound field so the fragment drops its views when FolderFragment.onDestroyView
     * unbinds.
     */
    public void unbind(FolderFragment folderfragment)
    {
        folderfragment.topShade = null;
        folderfragment.mainLayout = null;
        folderfragment.noFoldersText = null;
    }
}
