// The field accessors that model.FolderData implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

import com.drasarix.solomusicplayerpro.model.FolderData;

public interface FolderDataRealmProxyInterface {
    void realmSet$numberOfSongs(int numberOfSongs);
    void realmSet$duration(long duration);
    void realmSet$parent(FolderData parent);
    void realmSet$root(boolean root);
    void realmSet$folderPath(String folderPath);
    void realmSet$blacklisted(boolean blacklisted);
    void realmSet$folderName(String folderName);
    String realmGet$folderPath();
    String realmGet$folderName();
    int realmGet$numberOfSongs();
    long realmGet$duration();
    FolderData realmGet$parent();
    boolean realmGet$root();
    boolean realmGet$blacklisted();
}
