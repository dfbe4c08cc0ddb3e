package com.drasarix.solomusicplayerpro.event;

/**
 * The no-argument constructor leaves value at Java's default of 0.
 */
public class OptionalIntHolder {

    private int value;

    public OptionalIntHolder() {
    }

    public OptionalIntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
