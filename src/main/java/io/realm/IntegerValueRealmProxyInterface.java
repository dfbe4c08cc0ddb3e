// The field accessors that model.data.IntegerValue implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

public interface IntegerValueRealmProxyInterface {
    Integer realmGet$value();
    void realmSet$value(Integer integer);
}
