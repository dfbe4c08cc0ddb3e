// The field accessors that model.ArtistData implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

public interface ArtistDataRealmProxyInterface {
    void realmSet$artistName(String artistName);
    void realmSet$favorite(boolean favorite);
    void realmSet$numberOfSongs(int numberOfSongs);
    void realmSet$artistId(long artistId);
    void realmSet$numberOfAlbums(int numberOfAlbums);
    void realmSet$lastPlayed(long lastPlayed);
    void realmSet$playCount(int playCount);
    void realmSet$lastUpdated(long lastUpdated);
    long realmGet$artistId();
    String realmGet$artistName();
    int realmGet$numberOfSongs();
    int realmGet$numberOfAlbums();
    boolean realmGet$favorite();
    int realmGet$playCount();
    long realmGet$lastPlayed();
    long realmGet$lastUpdated();
}
