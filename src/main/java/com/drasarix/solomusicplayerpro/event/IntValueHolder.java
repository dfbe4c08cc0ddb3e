package com.drasarix.solomusicplayerpro.event;

/**
 * Carries one int fixed at construction; there is no setter.
 */
public class IntValueHolder {

    private int value;

    public IntValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
