// The field accessors that model.AlbumData implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

public interface AlbumDataRealmProxyInterface {
    void realmSet$favorite(boolean favorite);
    void realmSet$numberOfSongs(int numberOfSongs);
    void realmSet$albumId(long albumId);
    void realmSet$albumName(String albumName);
    void realmSet$year(int year);
    void realmSet$lastPlayed(long lastPlayed);
    void realmSet$artistName(String artistName);
    void realmSet$playCount(int playCount);
    void realmSet$lastUpdated(long lastUpdated);
    void realmSet$albumArtURI(String albumArtURI);
    long realmGet$albumId();
    String realmGet$albumName();
    String realmGet$artistName();
    int realmGet$numberOfSongs();
    String realmGet$albumArtURI();
    int realmGet$year();
    boolean realmGet$favorite();
    int realmGet$playCount();
    long realmGet$lastPlayed();
    long realmGet$lastUpdated();
}
