package com.drasarix.solomusicplayerpro.event;

/**
 * Nothing in this class assigns text, so getText returns null.
 */
public class TextHolder {

    private String text;

    public String getText() {
        return text;
    }

}
