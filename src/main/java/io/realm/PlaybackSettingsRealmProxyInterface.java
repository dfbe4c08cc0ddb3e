// The field accessors that model.data.PlaybackSettings implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

public interface PlaybackSettingsRealmProxyInterface {
    void realmSet$volume(short volume);
    void realmSet$shuffled(boolean shuffle);
    void realmSet$repeated(boolean repeated);
    boolean realmGet$shuffled();
    void realmSet$muted(boolean muted);
    boolean realmGet$repeated();
    boolean realmGet$muted();
    short realmGet$volume();
}
