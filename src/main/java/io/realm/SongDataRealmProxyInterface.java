// The field accessors that model.SongData implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

/**
 * Each of the 18 fields has both a realmGet$ and a realmSet$ method, listed in no set order, so a
 * getter and its setter have to be matched by name.
 */
public interface SongDataRealmProxyInterface {
    boolean realmGet$favorite();
    int realmGet$playCount();
    long realmGet$lastPlayed();
    boolean realmGet$blacklisted();
    long realmGet$lastUpdated();
    void realmSet$favorite(boolean favorite);
    /**
     * blacklisted is a plain per-song flag here; nothing in this interface ties it to a folder's
     * blacklisted flag.
     */
    void realmSet$blacklisted(boolean blacklisted);
    void realmSet$year(int year);
    void realmSet$track(int track);
    void realmSet$title(String title);
    void realmSet$index(int index);
    void realmSet$albumName(String albumName);
    void realmSet$playCount(int playCount);
    void realmSet$songId(long songId);
    void realmSet$artistName(String artistName);
    void realmSet$albumId(long albumId);
    /**
     * path and folderName are separate strings, so setting one leaves the other as it was.
     */
    void realmSet$path(String path);
    void realmSet$artistId(long artistId);
    void realmSet$folderName(String folderName);
    void realmSet$duration(long duration);
    void realmSet$dateAdded(long dateAdded);
    void realmSet$lastPlayed(long lastPlayed);
    long realmGet$songId();
    void realmSet$lastUpdated(long lastUpdated);
    int realmGet$year();
    String realmGet$title();
    long realmGet$albumId();
    String realmGet$albumName();
    long realmGet$artistId();
    String realmGet$artistName();
    long realmGet$duration();
    long realmGet$dateAdded();
    int realmGet$track();
    int realmGet$index();
    String realmGet$path();
    String realmGet$folderName();
}
