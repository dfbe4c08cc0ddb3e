/*
 * Event object carrying one int value, set once and read through getValue.
 */
package com.drasarix.solomusicplayerpro.event;

public class BlacklistFolderEvent {

    private int value;

    public BlacklistFolderEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
