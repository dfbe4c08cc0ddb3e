/*
 * Event object carrying one int value, set once and read through getValue.
 */
package com.drasarix.solomusicplayerpro.event;

public class EqualizerEvent {

    private int value;

    public EqualizerEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
