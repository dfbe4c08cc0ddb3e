// The field accessors that model.BlacklistedFolder implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

public interface BlacklistedFolderRealmProxyInterface {
    void realmSet$removeFromBlacklist(boolean removeFromBlacklist);
    String realmGet$folderPath();
    void realmSet$folderPath(String folderPath);
    String realmGet$folderName();
    void realmSet$folderName(String folderName);
    boolean realmGet$removeFromBlacklist();
}
