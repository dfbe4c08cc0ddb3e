/*
 * Connects TermsOfUseActivity's nine library-name views to its fields and click handlers. bind
 * repeats one pattern for each id from lib1_name to lib9_name: look the view up in source as a
 * required view, cast it into the matching mLib field, then attach a click listener built with
 * this binder and the target. unbind sets all nine fields back to null. bind must run after the
 * layout holding these ids is in place.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.R;

public class TermsOfUseActivity$$ViewBinder implements ButterKnife.ViewBinder<TermsOfUseActivity> {
  @Override
  public void bind(ButterKnife.Finder finder, final TermsOfUseActivity target, Object source) {
    // One View local is reused for each id in turn, so each setOnClickListener must come right
    // after its own lookup.
    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and handler in that error.
    view = finder.findRequiredView(source, R.id.lib1_name, "field 'mLib1' and method 'openButterKnifePage'");
    target.mLib1 = finder.castView(view, R.id.lib1_name, "field 'mLib1'");
    // Each view gets its own listener instance. The description string above names
    // openButterKnifePage as this view's handler.
    view.setOnClickListener(
      new ButterKnifeLinkClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.lib2_name, "field 'mLib2' and method 'openEventBusPage'");
    target.mLib2 = finder.castView(view, R.id.lib2_name, "field 'mLib2'");
    view.setOnClickListener(
      new EventBusLinkClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.lib3_name, "field 'mLib3' and method 'openRealmPage'");
    target.mLib3 = finder.castView(view, R.id.lib3_name, "field 'mLib3'");
    view.setOnClickListener(
      new RealmLinkClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.lib4_name, "field 'mLib4' and method 'openGlidePage'");
    target.mLib4 = finder.castView(view, R.id.lib4_name, "field 'mLib4'");
    view.setOnClickListener(
      new GlideLinkClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.lib5_name, "field 'mLib5' and method 'openDragSortListViewPage'");
    target.mLib5 = finder.castView(view, R.id.lib5_name, "field 'mLib5'");
    view.setOnClickListener(
      new DragSortListViewLinkClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.lib6_name, "field 'mLib6' and method 'openBetterPickersPage'");
    target.mLib6 = finder.castView(view, R.id.lib6_name, "field 'mLib6'");
    view.setOnClickListener(
      new BetterPickersLinkClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.lib7_name, "field 'mLib7' and method 'openMaterialDialogsPage'");
    target.mLib7 = finder.castView(view, R.id.lib7_name, "field 'mLib7'");
    view.setOnClickListener(
      new MaterialDialogsLinkClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.lib8_name, "field 'mLib8' and method 'openViewAnimationsPage'");
    target.mLib8 = finder.castView(view, R.id.lib8_name, "field 'mLib8'");
    view.setOnClickListener(
      new ViewAnimationsLinkClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.lib9_name, "field 'mLib9' and method 'openListViewAnimationsPage'");
    target.mLib9 = finder.castView(view, R.id.lib9_name, "field 'mLib9'");
    view.setOnClickListener(
      new ListViewAnimationsLinkClickListener(this, target)
    );
  }

  @Override
  public void unbind(TermsOfUseActivity target) {
    // Nulling the fields drops the activity's references to the views; the click listeners stay
    // attached to the views.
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
