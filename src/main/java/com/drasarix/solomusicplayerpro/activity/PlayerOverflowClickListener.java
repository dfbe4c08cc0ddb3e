/*
 * Click handler that forwards to the player activity's onOverflowClick, passing its topButtons
 * view rather than the clicked view.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

class PlayerOverflowClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    PlayerOverflowClickListener(PlayerActivity playeractivity) {
        activity = playeractivity;
    }

    @Override
    public void onClick(View view) {
        activity.onOverflowClick(activity.topButtons);
    }
}
