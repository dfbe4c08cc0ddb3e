/*
 * Playback states held by PlaybackService's static state field.
 */
package com.drasarix.solomusicplayerpro.service;

enum PlaybackState {
    Stopped,
    Playing,
    Paused
}
