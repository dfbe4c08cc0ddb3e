/*
 * When the floating menu's previous sub-button is clicked, sends the PREVIOUS action to
 * PlaybackService through startService, using the menu's activity as the context.
 */
package com.drasarix.solomusicplayerpro;

import android.content.Intent;
import android.view.View;

import com.drasarix.solomusicplayerpro.service.PlaybackService;

class PreviousClickListener implements View.OnClickListener {

    final FloatingPlayingMenu owner;

    PreviousClickListener(FloatingPlayingMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(owner.activity, PlaybackService.class);
        intent.setAction("com.drasarix.solomusicplayerpro.action.PREVIOUS");
        owner.activity.startService(intent);
    }
}
