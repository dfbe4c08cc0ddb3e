/*
 * Connects LoveActivity's twelve view fields to the inflated layout and releases them. bind finds
 * each required id in the source, fails with the quoted field name if it is missing, and uses
 * castView to convert the view to the field's declared type. That type is RippleBackground for
 * ripple, ImageView for heart and MyTextView for the rest. unbind nulls the same fields. It is
 * called through ButterKnife.bind after setContentView.
 */
package com.drasarix.solomusicplayerpro.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drasarix.solomusicplayerpro.R;

public class LoveActivity$$ViewBinder implements ViewBinder<com.drasarix.solomusicplayerpro.activity.LoveActivity> {
  @Override
  public void bind(Finder finder, com.drasarix.solomusicplayerpro.activity.LoveActivity target, Object source) {
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.thats = finder.castView(finder.findRequiredView(source, R.id.thats, "field 'thats'"), R.id.thats, "field 'thats'");
    target.awesome = finder.castView(finder.findRequiredView(source, R.id.awesome, "field 'awesome'"), R.id.awesome, "field 'awesome'");
    target.message = finder.castView(finder.findRequiredView(source, R.id.love_msg, "field 'message'"), R.id.love_msg, "field 'message'");
    target.showLove = finder.castView(finder.findRequiredView(source, R.id.show_love, "field 'showLove'"), R.id.show_love, "field 'showLove'");
    target.rateUs = finder.castView(finder.findRequiredView(source, R.id.rate_us, "field 'rateUs'"), R.id.rate_us, "field 'rateUs'");
    // The ripple field is a RippleBackground, so this cast must match the layout's view class or
    // binding fails.
    target.ripple = finder.castView(finder.findRequiredView(source, R.id.ripple, "field 'ripple'"), R.id.ripple, "field 'ripple'");
    target.heart = finder.castView(finder.findRequiredView(source, R.id.ic_heart, "field 'heart'"), R.id.ic_heart, "field 'heart'");
    target.helpUs = finder.castView(finder.findRequiredView(source, R.id.help_us, "field 'helpUs'"), R.id.help_us, "field 'helpUs'");
    target.spreadWord = finder.castView(finder.findRequiredView(source, R.id.spread_word, "field 'spreadWord'"), R.id.spread_word, "field 'spreadWord'");
    target.translate = finder.castView(finder.findRequiredView(source, R.id.translate, "field 'translate'"), R.id.translate, "field 'translate'");
    target.followUs = finder.castView(finder.findRequiredView(source, R.id.follow_us, "field 'followUs'"), R.id.follow_us, "field 'followUs'");
  }

  @Override
  public void unbind(com.drasarix.solomusicplayerpro.activity.LoveActivity target) {
    // Clears every field bind filled, in the same order.
    target.topLayout = null;
    target.thats = null;
    target.awesome = null;
    target.message = null;
    target.showLove = null;
    target.rateUs = null;
    target.ripple = null;
    target.heart = null;
    target.helpUs = null;
    target.spreadWord = null;
    target.translate = null;
    target.followUs = null;
  }
}
