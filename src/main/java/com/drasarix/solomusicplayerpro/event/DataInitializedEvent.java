/*
 * Event carrying one int value, for which the class has no getter.
 */
package com.drasarix.solomusicplayerpro.event;

public class DataInitializedEvent {

    private int value;

    public DataInitializedEvent(int value) {
        this.value = value;
    }

}
