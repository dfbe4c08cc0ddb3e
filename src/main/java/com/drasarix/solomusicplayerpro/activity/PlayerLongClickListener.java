/*
 * Long-press handler that asks the player activity to send its play action and returns true, so
 * the long press is consumed.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

 class PlayerLongClickListener implements View.OnLongClickListener {
    final PlayerActivity activity;

    PlayerLongClickListener(PlayerActivity playeractivity) {
        activity = playeractivity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.sendPlayAction();
        return true;
    }
}
