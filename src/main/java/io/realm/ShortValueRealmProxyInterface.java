// The field accessors that model.data.ShortValue implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

public interface ShortValueRealmProxyInterface {
    Short realmGet$value();
    void realmSet$value(Short aShort);
}
