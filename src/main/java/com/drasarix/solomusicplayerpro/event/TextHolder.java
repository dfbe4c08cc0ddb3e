package com.drasarix.solomusicplayerpro.event;

/**
 * Carries the name of a changed preference, e.g. "DurationThreshold".
 */
public class TextHolder {

    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

}
