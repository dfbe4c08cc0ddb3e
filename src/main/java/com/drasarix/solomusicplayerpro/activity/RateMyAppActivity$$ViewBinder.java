/*
 * Fills the four text-view fields of RateMyAppActivity from its layout on bind and nulls them on
 * unbind.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.R;

public class RateMyAppActivity$$ViewBinder implements ButterKnife.ViewBinder<RateMyAppActivity> {
  /**
   * A layout that lacks one of these ids, or holds a view of another type, fails here with the
   * quoted field name in the error.
   */
  @Override public void bind(ButterKnife.Finder finder, final RateMyAppActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rate_us_text, "field 'mRateUsText'");
    target.mRateUsText = finder.castView(view, R.id.rate_us_text, "field 'mRateUsText'");
    view = finder.findRequiredView(source, R.id.rate_now, "field 'mRateNowText'");
    target.mRateNowText = finder.castView(view, R.id.rate_now, "field 'mRateNowText'");
    view = finder.findRequiredView(source, R.id.give_feedback, "field 'mGiveFeedbackText'");
    target.mGiveFeedbackText = finder.castView(view, R.id.give_feedback, "field 'mGiveFeedbackText'");
    view = finder.findRequiredView(source, R.id.later, "field 'mLaterText'");
    target.mLaterText = finder.castView(view, R.id.later, "field 'mLaterText'");
  }

  /**
   * Clearing the fields drops the activity's references to the views after unbinding.
   */
  @Override public void unbind(RateMyAppActivity target) {
    target.mRateUsText = null;
    target.mRateNowText = null;
    target.mGiveFeedbackText = null;
    target.mLaterText = null;
  }
}
