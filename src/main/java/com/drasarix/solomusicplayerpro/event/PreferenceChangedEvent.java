package com.drasarix.solomusicplayerpro.event;

/**
 * Carries the name of a changed preference, e.g. "DurationThreshold".
 */
public class PreferenceChangedEvent {

    private String text;

    public PreferenceChangedEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

}
