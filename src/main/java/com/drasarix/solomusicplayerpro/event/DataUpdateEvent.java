/*
 * Event carrying an int value, which is zero when built with the no-argument constructor.
 */
package com.drasarix.solomusicplayerpro.event;

public class DataUpdateEvent {

    private int value;

    public DataUpdateEvent() {
    }

    public DataUpdateEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
