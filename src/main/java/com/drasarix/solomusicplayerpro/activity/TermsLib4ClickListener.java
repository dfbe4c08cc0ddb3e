package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced through Butter Knife, so a second tap in the same frame does not call loadLib4 again.
 */
class TermsLib4ClickListener extends DebouncingOnClickListener {
    final TermsOfUseActivity activity;
    final TermsOfUseActivity$$ViewBinder binder;

    TermsLib4ClickListener(TermsOfUseActivity$$ViewBinder termsOfUseActivity$$ViewBinder, TermsOfUseActivity termsOfUseActivity) {
        binder = termsOfUseActivity$$ViewBinder;
        activity = termsOfUseActivity;
    }

    @Override
    public void doClick(View view) {
        activity.loadLib4();
    }
}
