package com.drasarix.solomusicplayerpro.model;

import io.realm.RealmObject;
import io.realm.t;
import io.realm.annotations.PrimaryKey;

/**
 * Keyed by folderPath, a primary key since schema version 4, so each path can appear only once.
 */
public class BlacklistedFolder extends RealmObject implements t {
    @PrimaryKey
    private String folderPath;
    private String folderName;
    private boolean removeFromBlacklist;

    /**
     * New entries start with removeFromBlacklist false. This is the Java default, set explicitly
     * through the accessor.
     */
    public BlacklistedFolder() {
        b(false);
    }

    public String getFolderPath() {
        return c();
    }

    public void setFolderPath(String folderPath) {
        c(folderPath);
    }

    public String getFolderName() {
        return d();
    }

    public void setFolderName(String folderName) {
        d(folderName);
    }

    public void setRemoveFromBlacklist(boolean removeFromBlacklist) {
        b(removeFromBlacklist);
    }

    @Override
    public void b(boolean removeFromBlacklist) {
        this.removeFromBlacklist = removeFromBlacklist;
    }

    @Override
    public String c() {
        return this.folderPath;
    }

    @Override
    public void c(String folderPath) {
        this.folderPath = folderPath;
    }

    @Override
    public String d() {
        return this.folderName;
    }

    @Override
    public void d(String folderName) {
        this.folderName = folderName;
    }

    @Override
    public boolean e() {
        return this.removeFromBlacklist;
    }
}
