/*
 * Wraps one nullable Integer as a Realm object so that integers can be held in a RealmList, as
 * QueueEntry's items list does; both accessors go through the proxy methods.
 */
package com.drasarix.solomusicplayerpro.model.data;

import io.realm.IntegerValueRealmProxyInterface;
import io.realm.RealmObject;

public class IntegerValue extends RealmObject implements IntegerValueRealmProxyInterface {
    private Integer value;

    public Integer getValue() {
        return realmGet$value();
    }

    public void setValue(Integer value) {
        realmSet$value(value);
    }

    @Override
    public Integer realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(Integer integer) {
        value = integer;
    }
}
