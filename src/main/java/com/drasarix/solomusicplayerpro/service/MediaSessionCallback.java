/*
 * Forwards media-session transport callbacks to PlaybackService. Play maps to resume, so a paused
 * song continues from its position rather than restarting. Pause, skip and stop map to the
 * matching service methods.
 */
package com.drasarix.solomusicplayerpro.service;

import android.support.v4.media.session.MediaSessionCompat;

final class MediaSessionCallback extends MediaSessionCompat.Callback {

    final PlaybackService service;

    MediaSessionCallback(PlaybackService service) {
        this.service = service;
    }

    @Override
    public void onPlay() {
        service.resume();
    }

    @Override
    public void onPause() {
        service.pause();
    }

    @Override
    public void onSkipToNext() {
        service.next();
    }

    @Override
    public void onSkipToPrevious() {
        service.previous();
    }

    @Override
    public void onStop() {
        service.stopPlayback();
    }
}
