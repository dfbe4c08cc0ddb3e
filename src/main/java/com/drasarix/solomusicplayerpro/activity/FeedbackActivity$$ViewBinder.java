/*
 * Connects the eight annotated fields of the feedback form (layout, title, three text inputs, two
 * buttons and the terms text) to their views by resource id, and clears them again. bind finds
 * each required view through the Finder, which reports the quoted field name if the view is
 * missing, and casts it to the declared type. unbind sets the same eight fields to null.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.drasarix.solomusicplayerpro.R;

public class FeedbackActivity$$ViewBinder implements ButterKnife.ViewBinder<FeedbackActivity> {
  /**
   * A missing required id stops binding at that field, so the fields after it stay unassigned.
   */
  @Override public void bind(final Finder finder, final FeedbackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.feedback_layout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.subject, "field 'subject'");
    target.subject = finder.castView(view, R.id.subject, "field 'subject'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel_button, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.submit_button, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit_button, "field 'submit'");
    view = finder.findRequiredView(source, R.id.terms, "field 'feedbackTerms'");
    target.feedbackTerms = finder.castView(view, R.id.terms, "field 'feedbackTerms'");
  }

  /**
   * Must list exactly the fields assigned in bind, so that no view reference survives unbinding.
   */
  @Override public void unbind(FeedbackActivity target) {
    target.mainLayout = null;
    target.title = null;
    target.name = null;
    target.subject = null;
    target.message = null;
    target.cancel = null;
    target.submit = null;
    target.feedbackTerms = null;
  }
}
