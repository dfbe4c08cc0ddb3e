package com.drasarix.solomusicplayerpro.service;

import android.support.v4.media.session.n;

/**
 * Forwards session transport callbacks to the service; play goes to resume(), so a stopped session
 * starts the current song.
 */
final class MediaSessionCallback extends n {

    final PlaybackService service;

    MediaSessionCallback(PlaybackService service) {
        this.service = service;
    }

    @Override
    public void a() {
        service.resume();
    }

    @Override
    public void b() {
        service.pause();
    }

    @Override
    public void c() {
        service.next();
    }

    @Override
    public void d() {
        service.previous();
    }

    @Override
    public void g() {
        service.stopPlayback();
    }
}
