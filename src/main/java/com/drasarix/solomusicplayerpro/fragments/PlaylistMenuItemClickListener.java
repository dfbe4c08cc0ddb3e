package com.drasarix.solomusicplayerpro.fragments;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.service.PlaybackService;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

class PlaylistMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
  final PlaylistOverflowClickListener clickHandler;

  PlaylistMenuItemClickListener(PlaylistOverflowClickListener clickHandler) {
    this.clickHandler = clickHandler;
  }

  @Override public boolean onMenuItemClick(MenuItem item) {
    boolean toReturn = true;
    // Songs are loaded before the switch, so every choice, rename and delete included, fetches the
    // members.
    io.realm.bt songs = clickHandler.adapter.getSongs(clickHandler.playlist);
    switch (item.getItemId()) {
      case R.id.play:
        // Play sets the queue from the first song, then starts the service.
        if (songs.size() > 0) {
          PlaybackQueue.setQueue(songs, 0);
          Intent playbackIntent =
              new Intent(clickHandler.adapter.context, PlaybackService.class);
          playbackIntent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
          clickHandler.adapter.context.startService(playbackIntent);
        }
        // no break: continues into the play_next case
      case R.id.play_next:
        if (songs.size() > 0) {
          // Play next inserts with argument 1, add to queue with 0.
          PlaybackQueue.insertSongs(songs, 1);
        }
        break;
      case R.id.add_to_queue:
        if (songs.size() > 0) {
          PlaybackQueue.insertSongs(songs, 0);
        }
        break;
      case R.id.rename_playlist:
        // The positive button stays disabled until RenameInputCallback sees non-empty text.
        new com.afollestad.materialdialogs.m(clickHandler.adapter.context).a(R.string.enter_new_name)
            .b(ThemeHelper.currentTheme.getAccentColor())
            .m(1)
            .a(R.string.new_name, R.string.playlist_name, new RenameInputCallback(this))
            .b()
            .l(ThemeHelper.currentTheme.getAccentColor())
            .g(ThemeHelper.currentTheme.getAccentColor())
            .a(new RenameConfirmCallback(this))
            .d();
        break;
      case R.id.delete_playlist:
        // Confirming goes to DeleteConfirmCallback and cancel to DeleteCancelCallback.
        new com.afollestad.materialdialogs.m(clickHandler.adapter.context).c(R.string.delete_playlist_message)
            .e(R.color.gray4)
            .f(R.string.delete)
            .h(R.color.gray3)
            .a(new DeleteConfirmCallback(this))
            .k(R.string.cancel)
            .i(ThemeHelper.currentTheme.getAccentColor())
            .b(new DeleteCancelCallback(this))
            .d();
        break;
      default:
        // Unknown item ids return false, leaving the event unconsumed.
        toReturn = false;
    }
    return toReturn;
  }
}
