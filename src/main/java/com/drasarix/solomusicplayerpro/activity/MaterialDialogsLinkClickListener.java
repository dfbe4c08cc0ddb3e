package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced through Butter Knife, so a second tap in the same frame does not call openMaterialDialogsPage again.
 */
class MaterialDialogsLinkClickListener extends DebouncingOnClickListener {
    final TermsOfUseActivity activity;
    final TermsOfUseActivity$$ViewBinder binder;

    MaterialDialogsLinkClickListener(TermsOfUseActivity$$ViewBinder termsOfUseActivity$$ViewBinder, TermsOfUseActivity termsOfUseActivity) {
        binder = termsOfUseActivity$$ViewBinder;
        activity = termsOfUseActivity;
    }

    @Override
    public void doClick(View view) {
        activity.openMaterialDialogsPage();
    }
}
