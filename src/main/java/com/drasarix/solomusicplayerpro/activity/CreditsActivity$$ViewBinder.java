/*
 * Connects CreditsActivity's three view fields to its layout: bind finds each view by id and casts
 * it to the field's type, throwing if a view is missing or of the wrong type, and unbind sets all
 * three fields back to null.
 */
package com.drasarix.solomusicplayerpro.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drasarix.solomusicplayerpro.R;

public class CreditsActivity$$ViewBinder implements ViewBinder<com.drasarix.solomusicplayerpro.activity.CreditsActivity> {
    @Override
    public void bind(Finder finder, final com.drasarix.solomusicplayerpro.activity.CreditsActivity target, Object source) {
        target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
        target.thankYouText = finder.castView(finder.findRequiredView(source, R.id.thankyou, "field 'thankYouText'"), R.id.thankyou, "field 'thankYouText'");
        target.message = finder.castView(finder.findRequiredView(source, R.id.thankyou_msg, "field 'message'"), R.id.thankyou_msg, "field 'message'");
    }

    @Override
    public void unbind(com.drasarix.solomusicplayerpro.activity.CreditsActivity target) {
        target.topLayout = null;
        target.thankYouText = null;
        target.message = null;
    }
}
