// The field accessors that model.data.DisplaySettings implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

public interface DisplaySettingsRealmProxyInterface {
    void realmSet$scale(short scale);
    void realmSet$animated(boolean animate);
    void realmSet$compact(boolean compact);
    boolean realmGet$animated();
    void realmSet$highlighted(boolean highlight);
    boolean realmGet$compact();
    boolean realmGet$highlighted();
    short realmGet$scale();
}
