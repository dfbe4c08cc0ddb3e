/*
 * Handles the overflow menu of one playlist row. It gathers the playlist's songs up front, then by
 * menu id replaces the queue and starts playback, inserts the songs into the queue, or opens a
 * rename or delete dialog whose callbacks reach the playlist and context back through
 * clickHandler.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.content.Intent;
import android.text.InputType;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.service.PlaybackService;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

class PlaylistMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
  final PlaylistOverflowClickListener clickHandler;

  PlaylistMenuItemClickListener(PlaylistOverflowClickListener clickHandler) {
    this.clickHandler = clickHandler;
  }

  @Override public boolean onMenuItemClick(MenuItem item) {
    boolean toReturn = true;
    // Songs are collected for every menu choice, including rename and delete, before the switch
    // picks the action.
    io.realm.RealmList<SongData> songs = clickHandler.adapter.getSongs(clickHandler.playlist);
    switch (item.getItemId()) {
      case R.id.play:
        if (songs.size() > 0) {
          // Play replaces the queue from the first song and starts PlaybackService; unlike the
          // single-song listeners it does not open PlayerActivity.
          PlaybackQueue.setQueue(songs, 0);
          Intent playbackIntent =
              new Intent(clickHandler.adapter.context, PlaybackService.class);
          playbackIntent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
          clickHandler.adapter.context.startService(playbackIntent);
        }
        break;
      case R.id.play_next:
        if (songs.size() > 0) {
          // play_next passes 1 and add_to_queue passes 0 to insertSongs; neither starts the
          // service.
          PlaybackQueue.insertSongs(songs, 1);
        }
        break;
      case R.id.add_to_queue:
        if (songs.size() > 0) {
          PlaybackQueue.insertSongs(songs, 0);
        }
        break;
      case R.id.rename_playlist:
        // alwaysCallInputCallback makes RenameInputCallback run on every text change, so it stores
        // the text and toggles the positive button as the user types.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(clickHandler.adapter.context).title(R.string.enter_new_name)
            .titleColor(ThemeHelper.currentTheme.getAccentColor())
            .inputType(InputType.TYPE_CLASS_TEXT)
            .input(R.string.new_name, R.string.playlist_name, new RenameInputCallback(this))
            .alwaysCallInputCallback()
            .widgetColor(ThemeHelper.currentTheme.getAccentColor())
            .positiveColor(ThemeHelper.currentTheme.getAccentColor())
            .onPositive(new RenameConfirmCallback(this))
            .show();
        break;
      case R.id.delete_playlist:
        new com.afollestad.materialdialogs.MaterialDialog.Builder(clickHandler.adapter.context).content(R.string.delete_playlist_message)
            .backgroundColorRes(R.color.gray4)
            .positiveText(R.string.delete)
            .positiveColorRes(R.color.gray3)
            .onPositive(new DeleteConfirmCallback(this))
            .negativeText(R.string.cancel)
            .negativeColor(ThemeHelper.currentTheme.getAccentColor())
            .onNegative(new DeleteCancelCallback(this))
            .show();
        break;
      default:
        // Returning false reports an unhandled item id to the popup menu.
        toReturn = false;
    }
    return toReturn;
  }
}
