/*
 * Audio-focus level that decides whether playback pauses, ducks or plays at full volume.
 */
package com.drasarix.solomusicplayerpro.service;

enum AudioFocusState {
    NoFocusNoDuck,
    NoFocusCanDuck,
    Focused
}
