package com.drasarix.solomusicplayerpro.event;

/**
 * Carries one int fixed at construction; this class exposes no accessor for it.
 */
public class IntBox {

    private int value;

    public IntBox(int value) {
        this.value = value;
    }

}
