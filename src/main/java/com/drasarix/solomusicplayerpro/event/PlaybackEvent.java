/*
 * Event carrying an int type code. AlbumActivity switches on codes one to four.
 */
package com.drasarix.solomusicplayerpro.event;

public class PlaybackEvent {
    private int eventType;

    public PlaybackEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }

}
