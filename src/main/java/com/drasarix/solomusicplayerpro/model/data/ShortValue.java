package com.drasarix.solomusicplayerpro.model.data;

import io.realm.RealmObject;
import io.realm.cj;

public class ShortValue extends RealmObject implements cj {
    /**
     * Boxed, so value may be null; unboxing a null getValue() throws NullPointerException.
     */
    private Short value;

    public Short getValue() {
        return b();
    }

    public void setValue(Short value) {
        b(value);
    }

    @Override
    public Short b() {
        return value;
    }

    @Override
    public void b(Short aShort) {
        value = aShort;
    }
}
