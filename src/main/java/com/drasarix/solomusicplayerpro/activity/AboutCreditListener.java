/*
 * Forwards a click to AboutActivity.onCreditClick. The DebouncingOnClickListener base class
 * debounces clicks and calls doClick for each click it lets through.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutCreditListener extends DebouncingOnClickListener {
    final AboutActivity$$ViewBinder binder;
    final AboutActivity activity;

    AboutCreditListener(AboutActivity$$ViewBinder binder, AboutActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onCreditClick();
    }
}
