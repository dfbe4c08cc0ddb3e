/*
 * Connects LaunchActivity's view fields to the inflated layout and clears them again. bind looks
 * up each id in the source with findRequiredView, which fails when the id is absent, and the
 * quoted field name appears in that failure message. castView then converts each view to the
 * declared type of the field it fills. unbind sets the same nine fields back to null. bind has to
 * run after the activity's layout is set, because it searches that hierarchy.
 */
package com.drasarix.solomusicplayerpro.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drasarix.solomusicplayerpro.R;

public class LaunchActivity$$ViewBinder implements ViewBinder<com.drasarix.solomusicplayerpro.activity.LaunchActivity> {
  @Override
  public void bind(Finder finder, com.drasarix.solomusicplayerpro.activity.LaunchActivity target, Object source) {
    target.permissionLayout = finder.castView(finder.findRequiredView(source, R.id.permission_layout, "field 'permissionLayout'"), R.id.permission_layout, "field 'permissionLayout'");
    // The separator field is declared as a plain View, so no cast is needed and findRequiredView's
    // result is assigned directly.
    target.separator = finder.findRequiredView(source, R.id.separator, "field 'separator'");
    target.deny_textView = finder.castView(finder.findRequiredView(source, R.id.deny_text, "field 'deny_textView'"), R.id.deny_text, "field 'deny_textView'");
    target.allow_textView = finder.castView(finder.findRequiredView(source, R.id.allow_text, "field 'allow_textView'"), R.id.allow_text, "field 'allow_textView'");
    target.appName_textView = finder.castView(finder.findRequiredView(source, R.id.app_name, "field 'appName_textView'"), R.id.app_name, "field 'appName_textView'");
    target.permissionRationale_textView = finder.castView(finder.findRequiredView(source, R.id.rationale_text, "field 'permissionRationale_textView'"), R.id.rationale_text, "field 'permissionRationale_textView'");
    target.splashLayout = finder.castView(finder.findRequiredView(source, R.id.splash_layout, "field 'splashLayout'"), R.id.splash_layout, "field 'splashLayout'");
    target.app_textView = finder.castView(finder.findRequiredView(source, R.id.app, "field 'app_textView'"), R.id.app, "field 'app_textView'");
    target.loading_textView = finder.castView(finder.findRequiredView(source, R.id.loading_text, "field 'loading_textView'"), R.id.loading_text, "field 'loading_textView'");
  }

  @Override
  public void unbind(com.drasarix.solomusicplayerpro.activity.LaunchActivity target) {
    // unbind clears exactly the fields bind assigned, so the activity stops holding view
    // references after unbinding.
    target.permissionLayout = null;
    target.separator = null;
    target.deny_textView = null;
    target.allow_textView = null;
    target.appName_textView = null;
    target.permissionRationale_textView = null;
    target.splashLayout = null;
    target.app_textView = null;
    target.loading_textView = null;
  }
}
