/*
 * When the floating menu's play/pause sub-button is clicked, sends the TOGGLE_PLAYBACK action to
 * PlaybackService through startService, using the menu's activity as the context.
 */
package com.drasarix.solomusicplayerpro;

import android.content.Intent;
import android.view.View;

import com.drasarix.solomusicplayerpro.service.PlaybackService;

class TogglePlaybackClickListener implements View.OnClickListener {

    final FloatingPlayingMenu owner;

    TogglePlaybackClickListener(FloatingPlayingMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(owner.activity, PlaybackService.class);
        intent.setAction("com.drasarix.solomusicplayerpro.action.TOGGLE_PLAYBACK");
        owner.activity.startService(intent);
    }
}
