package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced through Butter Knife, so a second tap in the same frame does not call openListViewAnimationsPage again.
 */
class ListViewAnimationsLinkClickListener extends DebouncingOnClickListener {
    final TermsOfUseActivity activity;
    final TermsOfUseActivity$$ViewBinder binder;

    ListViewAnimationsLinkClickListener(TermsOfUseActivity$$ViewBinder termsOfUseActivity$$ViewBinder, TermsOfUseActivity termsOfUseActivity) {
        binder = termsOfUseActivity$$ViewBinder;
        activity = termsOfUseActivity;
    }

    @Override
    public void doClick(View view) {
        activity.openListViewAnimationsPage();
    }
}
