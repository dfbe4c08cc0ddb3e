/*
 * Turns system broadcasts into playback commands for PlaybackService. When audio is about to
 * become noisy, such as headphones being unplugged, it sends a PAUSE intent, but only if the
 * service is already running. A media button press is mapped from its key code to one of the
 * service's action strings and delivered through startService.
 */
package com.drasarix.solomusicplayerpro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;
import android.view.KeyEvent;

import com.drasarix.solomusicplayerpro.service.PlaybackService;

/**
 * Registered as the media button receiver of the session that PlaybackService creates in
 * setupMediaSession, and possibly in the manifest as well.
 */
public class MusicIntentReceiver extends BroadcastReceiver {
    public MusicIntentReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
            // The running check keeps an unplug event from starting the service only to pause
            // nothing.
            if (PlaybackService.isRunning()) {
                Intent pause = new Intent(context, PlaybackService.class);
                pause.setAction("com.drasarix.solomusicplayerpro.action.PAUSE");
                context.startService(pause);
            }
        } else if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            // The key event comes from the broadcast extras, and a broadcast without one is
            // ignored.
            KeyEvent event = ((KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT));
            if (event == null) return;

            int action = event.getAction();
            // One press delivers both a down and an up event, so acting only on ACTION_DOWN runs
            // each command once per press; ACTION_UP and repeats are dropped.
            if (action != KeyEvent.ACTION_DOWN) return;

            switch (event.getKeyCode()) {
                // The headset hook button falls through to the same toggle as play/pause, so a
                // single-button headset pauses or resumes. Key codes with no case below are
                // ignored.
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                    Log.i("MusicIntentReceiver", "KEYCODE_MEDIA_PLAY_PAUSE");
                    Intent hook = new Intent(context, PlaybackService.class);
                    hook.setAction("com.drasarix.solomusicplayerpro.action.TOGGLE_PLAYBACK");
                    context.startService(hook);
                    break;
                }
                // Explicit PLAY makes the service restart the current song through startPlayback,
                // while the toggle above resumes a paused song.
                case KeyEvent.KEYCODE_MEDIA_PLAY: {
                    Log.i("MusicIntentReceiver", "KEYCODE_MEDIA_PLAY");
                    Intent play = new Intent(context, PlaybackService.class);
                    play.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
                    context.startService(play);
                    break;
                }
                case KeyEvent.KEYCODE_MEDIA_PAUSE: {
                    Log.i("MusicIntentReceiver", "KEYCODE_MEDIA_PAUSE");
                    Intent pause = new Intent(context, PlaybackService.class);
                    pause.setAction("com.drasarix.solomusicplayerpro.action.PAUSE");
                    context.startService(pause);
                    break;
                }
                case KeyEvent.KEYCODE_MEDIA_NEXT: {
                    Log.i("MusicIntentReceiver", "KEYCODE_MEDIA_NEXT");
                    Intent next = new Intent(context, PlaybackService.class);
                    next.setAction("com.drasarix.solomusicplayerpro.action.NEXT");
                    context.startService(next);
                    break;
                }
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS: {
                    Log.i("MusicIntentReceiver", "KEYCODE_MEDIA_PREVIOUS");
                    Intent prev = new Intent(context, PlaybackService.class);
                    prev.setAction("com.drasarix.solomusicplayerpro.action.PREVIOUS");
                    context.startService(prev);
                    break;
                }
                case KeyEvent.KEYCODE_MEDIA_STOP: {
                    Log.i("MusicIntentReceiver", "KEYCODE_MEDIA_STOP");
                    Intent stop = new Intent(context, PlaybackService.class);
                    stop.setAction("com.drasarix.solomusicplayerpro.action.STOP");
                    context.startService(stop);
                    break;
                }
            }
        }
    }
}
