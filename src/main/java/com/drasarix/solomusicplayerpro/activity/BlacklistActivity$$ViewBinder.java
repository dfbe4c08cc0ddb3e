/*
 * Fills the four view fields of a BlacklistActivity from its layout, and clears them again. bind
 * finds each id in the source and casts the view to the field's type; it throws an error naming
 * the quoted field if a view is missing or has the wrong type. unbind sets the same four fields to
 * null. BlacklistActivity triggers this with ButterKnife.bind(this) after setContentView.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drasarix.solomusicplayerpro.R;

public class BlacklistActivity$$ViewBinder implements ViewBinder<BlacklistActivity> {
    @Override
    public void bind(final Finder finder, final BlacklistActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
        view = finder.findRequiredView(source, R.id.no_blacklist, "field 'noBlacklistText'");
        target.noBlacklistText = finder.castView(view, R.id.no_blacklist, "field 'noBlacklistText'");
        view = finder.findRequiredView(source, R.id.whitelist, "field 'whitelist'");
        target.whitelist = finder.castView(view, R.id.whitelist, "field 'whitelist'");
        view = finder.findRequiredView(source, R.id.blacklist_folders, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.blacklist_folders, "field 'mListView'");
    }

    @Override
    public void unbind(BlacklistActivity target) {
        target.header = null;
        target.noBlacklistText = null;
        target.whitelist = null;
        target.mListView = null;
    }
}
