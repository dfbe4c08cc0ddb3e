// The field accessors that model.FavoriteSong implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

public interface FavoriteSongRealmProxyInterface {
    long realmGet$songId();
    void realmSet$songId(long songId);
    void realmSet$title(String title);
    String realmGet$title();
    void realmSet$duration(long duration);
    void realmSet$artist(String artist);
    String realmGet$artist();
    void realmSet$album(String album);
    String realmGet$album();
    void realmSet$albumArtUri(String albumArtUri);
    String realmGet$albumArtUri();
    long realmGet$duration();
}
