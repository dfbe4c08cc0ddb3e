package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.R;

/**
 * Binds the nine library labels in order; each view gets its field and its click listener in one
 * pass.
 */
public class TermsOfUseActivity$$ViewBinder implements ButterKnife.ViewBinder<TermsOfUseActivity> {
  @Override
  public void bind(ButterKnife.Finder finder, final TermsOfUseActivity target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout; the string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.lib1_name, "field 'mLib1' and method 'loadLib1'");
    // castView fails if the view is not a MyTextView.
    target.mLib1 = finder.castView(view, R.id.lib1_name, "field 'mLib1'");
    // The listener holds both this binder and the activity.
    view.setOnClickListener(
      new TermsLib1ClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.lib2_name, "field 'mLib2' and method 'loadLib2'");
    target.mLib2 = finder.castView(view, R.id.lib2_name, "field 'mLib2'");
    view.setOnClickListener(
      new TermsLib2ClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.lib3_name, "field 'mLib3' and method 'loadLib3'");
    target.mLib3 = finder.castView(view, R.id.lib3_name, "field 'mLib3'");
    view.setOnClickListener(
      new TermsLib3ClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.lib4_name, "field 'mLib4' and method 'loadLib4'");
    target.mLib4 = finder.castView(view, R.id.lib4_name, "field 'mLib4'");
    view.setOnClickListener(
      new TermsLib4ClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.lib5_name, "field 'mLib5' and method 'loadLib5'");
    target.mLib5 = finder.castView(view, R.id.lib5_name, "field 'mLib5'");
    view.setOnClickListener(
      new TermsLib5ClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.lib6_name, "field 'mLib6' and method 'loadLib6'");
    target.mLib6 = finder.castView(view, R.id.lib6_name, "field 'mLib6'");
    view.setOnClickListener(
      new TermsLib6ClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.lib7_name, "field 'mLib7' and method 'loadLib7'");
    target.mLib7 = finder.castView(view, R.id.lib7_name, "field 'mLib7'");
    view.setOnClickListener(
      new TermsLib7ClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.lib8_name, "field 'mLib8' and method 'loadLib8'");
    target.mLib8 = finder.castView(view, R.id.lib8_name, "field 'mLib8'");
    view.setOnClickListener(
      new TermsLib8ClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.lib9_name, "field 'mLib9' and method 'loadLib9'");
    target.mLib9 = finder.castView(view, R.id.lib9_name, "field 'mLib9'");
    view.setOnClickListener(
      new TermsLib9ClickListener(this, target)
    );
  }

  /**
   * Only the fields are cleared. The click listeners stay attached to the views.
   */
  @Override
  public void unbind(TermsOfUseActivity target) {
    target.mLib1 = null;
    target.mLib2 = null;
    target.mLib3 = null;
    target.mLib4 = null;
    target.mLib5 = null;
    target.mLib6 = null;
    target.mLib7 = null;
    target.mLib8 = null;
    target.mLib9 = null;
  }
}
