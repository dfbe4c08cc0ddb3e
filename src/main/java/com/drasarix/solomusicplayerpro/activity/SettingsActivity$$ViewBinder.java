/*
 * Copies views from the inflated settings layout into the fields of a SettingsActivity, and later
 * clears those fields. ButterKnife.bind(this) in SettingsActivity.onCreate leads here, and the
 * activity serves as both target and view source. Each id is resolved with findRequiredView and
 * then cast to the field's declared type with castView, so a missing view or one of the wrong type
 * fails during binding rather than at first use. The header and separator lists are built last
 * from fresh lookups, and unbind reverses the mapping by nulling each field.
 */
package com.drasarix.solomusicplayerpro.activity;

import butterknife.ButterKnife;

/**
 * ButterKnife finds this binder by the target's class name plus the $$ViewBinder suffix, so
 * renaming either class breaks binding for SettingsActivity.
 */
public class SettingsActivity$$ViewBinder implements ButterKnife.ViewBinder<SettingsActivity>
{
  /**
   * For an activity target, source is the activity itself and finder resolves ids against its
   * content view, so setContentView must already have run.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, SettingsActivity target, Object source)
  {
    // One scratch variable is reused for every lookup; it only carries each found view into the
    // castView call that follows.
    android.view.View view;
    // The quoted description appears only in the error thrown when the id is absent or the cast
    // fails, so it should keep naming the field being filled.
    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.preference_container, "field 'container'");


    // castView takes its cast type from the assignment target, here ScrollView, so changing a
    // field's type in the activity changes this check without editing this line.
    target.container = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.preference_container, "field 'container'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.top_shade, "field 'topShade'");


    target.topShade = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.top_shade, "field 'topShade'");

    // head_general is looked up here for the single field and again below for headViews; both
    // resolve to the same view in the hierarchy, as do head_customize and head_help.
    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.head_general, "field 'headGeneral'");


    target.headGeneral = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.head_general, "field 'headGeneral'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.duration_threshold_layout, "field 'durationThresholdLayout'");


    target.durationThresholdLayout = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.duration_threshold_layout, "field 'durationThresholdLayout'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.duration_threshold, "field 'durationThresholdText'");


    target.durationThresholdText = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.duration_threshold, "field 'durationThresholdText'");

    // The *_value views are the secondary lines that updateSummaries fills and applyColors paints
    // with the secondary text colour.
    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.duration_threshold_value, "field 'durationThresholdValueText'");


    target.durationThresholdValueText = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.duration_threshold_value, "field 'durationThresholdValueText'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.folder_blacklist_layout, "field 'folderBlacklistLayout'");


    target.folderBlacklistLayout = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.folder_blacklist_layout, "field 'folderBlacklistLayout'");

    // The blacklist row binds only a layout and a title, with no value view, so updateSummaries
    // writes no summary for it.
    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.folder_blacklist, "field 'folderBlacklistText'");


    target.folderBlacklistText = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.folder_blacklist, "field 'folderBlacklistText'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.head_customize, "field 'headCustomize'");


    target.headCustomize = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.head_customize, "field 'headCustomize'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.default_screen_layout, "field 'defaultScreenLayout'");


    target.defaultScreenLayout = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.default_screen_layout, "field 'defaultScreenLayout'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.default_screen, "field 'defaultScreenText'");


    target.defaultScreenText = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.default_screen, "field 'defaultScreenText'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.default_screen_value, "field 'defaultScreenValueText'");


    target.defaultScreenValueText = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.default_screen_value, "field 'defaultScreenValueText'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.theme_layout, "field 'themeLayout'");


    target.themeLayout = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.theme_layout, "field 'themeLayout'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.theme, "field 'themeText'");


    target.themeText = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.theme, "field 'themeText'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.theme_value, "field 'themeValueText'");


    target.themeValueText = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.theme_value, "field 'themeValueText'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.language_layout, "field 'languageLayout'");


    target.languageLayout = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.language_layout, "field 'languageLayout'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.language, "field 'languageText'");


    target.languageText = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.language, "field 'languageText'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.language_value, "field 'languageValueText'");


    target.languageValueText = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.language_value, "field 'languageValueText'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.art_as_bg_layout, "field 'artAsBGLayout'");


    target.artAsBGLayout = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.art_as_bg_layout, "field 'artAsBGLayout'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.art_as_bg, "field 'artAsBGText'");


    target.artAsBGText = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.art_as_bg, "field 'artAsBGText'");

    // The two checkboxes are the only fields typed AppCompatCheckBox; updateSummaries sets their
    // checked state and attaches change listeners to them.
    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.art_as_bg_checkbox, "field 'artAsBGCheckBox'");


    target.artAsBGCheckBox = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.art_as_bg_checkbox, "field 'artAsBGCheckBox'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.art_on_lock_layout, "field 'artOnLockScreenLayout'");


    target.artOnLockScreenLayout = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.art_on_lock_layout, "field 'artOnLockScreenLayout'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.art_on_lock, "field 'artOnLockScreenText'");


    target.artOnLockScreenText = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.art_on_lock, "field 'artOnLockScreenText'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.art_on_lock_checkbox, "field 'artOnLockScreenCheckBox'");


    target.artOnLockScreenCheckBox = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.art_on_lock_checkbox, "field 'artOnLockScreenCheckBox'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.head_help, "field 'headHelp'");


    target.headHelp = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.head_help, "field 'headHelp'");

    // From here the help rows bind only a layout and a title each, and their clicks open other
    // activities.
    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.love_it_layout, "field 'loveItLayout'");


    target.loveItLayout = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.love_it_layout, "field 'loveItLayout'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.love_it, "field 'loveItText'");


    target.loveItText = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.love_it, "field 'loveItText'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.feedback_layout, "field 'feedbackLayout'");


    target.feedbackLayout = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.feedback_layout, "field 'feedbackLayout'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.feedback, "field 'feedbackText'");


    target.feedbackText = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.feedback, "field 'feedbackText'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.about_layout, "field 'aboutLayout'");


    target.aboutLayout = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.about_layout, "field 'aboutLayout'");

    view = finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.about, "field 'aboutText'");


    target.aboutText = finder.castView(view, com.drasarix.solomusicplayerpro.R.id.about, "field 'aboutText'");

    // The header list is built from three more lookups with plain Java casts to MyTextView instead
    // of castView. A wrong type therefore raises a bare ClassCastException without the field
    // description. The order general, customize, help is the order that applyColors reads as
    // indices 0, 1 and 2.
    target.headViews = ButterKnife.Finder.listOf(
      (com.drasarix.solomusicplayerpro.customviews.MyTextView)finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.head_general, "field 'headViews'"),
      (com.drasarix.solomusicplayerpro.customviews.MyTextView)finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.head_customize, "field 'headViews'"),
      (com.drasarix.solomusicplayerpro.customviews.MyTextView)finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.head_help, "field 'headViews'")
    );

    // separator1 to separator3 become indices 0 to 2. applyColors pairs each separator with the
    // header at the same index. The cast is only to View, so any view type is accepted here.
    target.separatorViews = ButterKnife.Finder.listOf(
      (android.view.View)finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.separator1, "field 'separatorViews'"),
      (android.view.View)finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.separator2, "field 'separatorViews'"),
      (android.view.View)finder.findRequiredView(source, com.drasarix.solomusicplayerpro.R.id.separator3, "field 'separatorViews'")
    );
  }

  /**
   * unbind changes only the target's fields, not the views. It drops the activity's references
   * into the old view tree. Every field that bind assigns, including both lists, is set to null
   * here.
   */
  @Override
  public void unbind(SettingsActivity target)
  {
    target.container = null;
    target.topShade = null;
    target.headGeneral = null;
    target.durationThresholdLayout = null;
    target.durationThresholdText = null;
    target.durationThresholdValueText = null;
    target.folderBlacklistLayout = null;
    target.folderBlacklistText = null;
    target.headCustomize = null;
    target.defaultScreenLayout = null;
    target.defaultScreenText = null;
    target.defaultScreenValueText = null;
    target.themeLayout = null;
    target.themeText = null;
    target.themeValueText = null;
    target.languageLayout = null;
    target.languageText = null;
    target.languageValueText = null;
    target.artAsBGLayout = null;
    target.artAsBGText = null;
    target.artAsBGCheckBox = null;
    target.artOnLockScreenLayout = null;
    target.artOnLockScreenText = null;
    target.artOnLockScreenCheckBox = null;
    target.headHelp = null;
    target.loveItLayout = null;
    target.loveItText = null;
    target.feedbackLayout = null;
    target.feedbackText = null;
    target.aboutLayout = null;
    target.aboutText = null;
    // The lists are dropped as whole objects; the header views inside headViews are the same
    // objects whose single fields were cleared above.
    target.headViews = null;
    target.separatorViews = null;
  }
}
