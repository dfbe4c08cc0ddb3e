/*
 * Connects AboutActivity's layout views to its fields and its credits click handler, and clears
 * those fields again. bind must run after the activity's content view is set, because each lookup
 * searches the source for an id. unbind nulls the five view fields but leaves the click listener
 * on the credits view in place.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drasarix.solomusicplayerpro.R;

public class AboutActivity$$ViewBinder implements ViewBinder<AboutActivity> {

    @Override
    public void bind(Finder finder, final AboutActivity target, Object source) {

        View view;
        // findRequiredView throws an exception naming the given field when the id is absent, so
        // each of these ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.about_layout, "field 'aboutLayout'");
        target.aboutLayout = finder.castView(view, R.id.about_layout, "field 'aboutLayout'");
        view = finder.findRequiredView(source, R.id.app_name, "field 'appName'");
        target.appName = finder.castView(view, R.id.app_name, "field 'appName'");
        view = finder.findRequiredView(source, R.id.changelog, "field 'changelog'");
        target.changelog = finder.castView(view, R.id.changelog, "field 'changelog'");
        view = finder.findRequiredView(source, R.id.developer, "field 'developer'");
        target.developer = finder.castView(view, R.id.developer, "field 'developer'");
        view = finder.findRequiredView(source, R.id.tou, "field 'TOU'");
        target.TOU = finder.castView(view, R.id.tou, "field 'TOU'");

        view = finder.findRequiredView(source, R.id.credits, "method 'onCreditClick'");
        view.setOnClickListener(new AboutCreditListener(this,  target));
    }

    @Override
    public void unbind(AboutActivity target) {
        target.aboutLayout = null;
        target.appName = null;
        target.changelog = null;
        target.developer = null;
        target.TOU = null;
    }

}
