package com.drasarix.solomusicplayerpro.event;

/**
 * Carries one int fixed at construction; there is no setter, so it never changes.
 */
public class IntHolder {

    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
