/*
 * Wraps one nullable Short as a Realm object so that short values, such as TrackRecord's tags, can
 * be stored in a RealmList; the accessors route through the proxy methods.
 */
package com.drasarix.solomusicplayerpro.model.data;

import io.realm.RealmObject;
import io.realm.ShortValueRealmProxyInterface;

public class ShortValue extends RealmObject implements ShortValueRealmProxyInterface {
    private Short value;

    public Short getValue() {
        return realmGet$value();
    }

    public void setValue(Short value) {
        realmSet$value(value);
    }

    @Override
    public Short realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(Short aShort) {
        value = aShort;
    }
}
