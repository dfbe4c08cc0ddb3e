/*
 * Records one folder for Realm, keyed by the folder path itself, with a display name and a
 * removeFromBlacklist flag. Public accessors route through the realmGet$ and realmSet$ methods.
 * removeFromBlacklist has a setter but no public getter, so it is read through
 * realmGet$removeFromBlacklist().
 */
package com.drasarix.solomusicplayerpro.model;

import io.realm.RealmObject;
import io.realm.BlacklistedFolderRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class BlacklistedFolder extends RealmObject implements BlacklistedFolderRealmProxyInterface {
    /**
     * The path is the primary key, so each folder path can appear once. SchemaMigration creates
     * this class in its version-4 step, together with SongData.blacklisted.
     */
    @PrimaryKey
    private String folderPath;
    private String folderName;
    private boolean removeFromBlacklist;

    /**
     * Writes false through realmSet$, so the flag starts cleared on every new instance.
     */
    public BlacklistedFolder() {
        realmSet$removeFromBlacklist(false);
    }

    public String getFolderPath() {
        return realmGet$folderPath();
    }

    public void setFolderPath(String folderPath) {
        realmSet$folderPath(folderPath);
    }

    public String getFolderName() {
        return realmGet$folderName();
    }

    public void setFolderName(String folderName) {
        realmSet$folderName(folderName);
    }

    public void setRemoveFromBlacklist(boolean removeFromBlacklist) {
        realmSet$removeFromBlacklist(removeFromBlacklist);
    }

    @Override
    public void realmSet$removeFromBlacklist(boolean removeFromBlacklist) {
        this.removeFromBlacklist = removeFromBlacklist;
    }

    @Override
    public String realmGet$folderPath() {
        return this.folderPath;
    }

    @Override
    public void realmSet$folderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    @Override
    public String realmGet$folderName() {
        return this.folderName;
    }

    @Override
    public void realmSet$folderName(String folderName) {
        this.folderName = folderName;
    }

    @Override
    public boolean realmGet$removeFromBlacklist() {
        return this.removeFromBlacklist;
    }
}
