/*
 * When the floating menu's open-player sub-button is clicked, starts PlayerActivity from the
 * menu's activity.
 */
package com.drasarix.solomusicplayerpro;

import android.content.Intent;
import android.view.View;

import com.drasarix.solomusicplayerpro.activity.PlayerActivity;

class OpenPlayerClickListener implements View.OnClickListener {

    final FloatingPlayingMenu owner;

    OpenPlayerClickListener(FloatingPlayingMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.startActivity(new Intent(owner.activity, PlayerActivity.class));
    }
}
