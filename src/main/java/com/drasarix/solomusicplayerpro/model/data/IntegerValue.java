package com.drasarix.solomusicplayerpro.model.data;

import io.realm.al;
import io.realm.RealmObject;

public class IntegerValue extends RealmObject implements al {
    /**
     * Boxed, so value may be null; unboxing a null getValue() throws NullPointerException.
     */
    private Integer value;

    public Integer getValue() {
        return b();
    }

    public void setValue(Integer value) {
        b(value);
    }

    @Override
    public Integer b() {
        return value;
    }

    @Override
    public void b(Integer integer) {
        value = integer;
    }
}
