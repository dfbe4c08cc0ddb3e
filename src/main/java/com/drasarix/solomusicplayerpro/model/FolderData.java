/*
 * Describes one folder for Realm: its path as key, its name, song count and total duration, a link
 * to the parent folder, and root and blacklisted flags. The parent link lets rows form a tree of
 * folders, and the constructor zeroes the counters so a new folder starts empty. Public accessors
 * call the realmGet$ and realmSet$ methods, which here read and write the fields directly.
 */
package com.drasarix.solomusicplayerpro.model;

import io.realm.RealmObject;
import io.realm.FolderDataRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class FolderData extends RealmObject implements FolderDataRealmProxyInterface {
    /**
     * The path is the primary key and so identifies the folder. folderName is REQUIRED in the
     * schema and must be non-null before saving.
     */
    @PrimaryKey
    private String folderPath;
    private String folderName;
    private int numberOfSongs;
    private long duration;
    /**
     * Link to another FolderData row. The schema declares it with addRealmObjectField pointing at
     * FolderData itself, and a row with no parent holds null.
     */
    private FolderData parent;
    /**
     * root is a separate flag, and nothing here keeps it consistent with parent being null;
     * callers set both.
     */
    private boolean root;
    private boolean blacklisted;

    /**
     * Counters start at zero and both flags at false.
     */
    public FolderData() {
        realmSet$numberOfSongs(0);
        realmSet$duration(0L);
        realmSet$root(false);
        realmSet$blacklisted(false);
    }

    public String getFolderName() {
        return realmGet$folderName();
    }

    public void setFolderName(String folderName) {
        realmSet$folderName(folderName);
    }

    public String getFolderPath() {
        return realmGet$folderPath();
    }

    public void setFolderPath(String folderPath) {
        realmSet$folderPath(folderPath);
    }

    public int getNumberOfSongs() {
        return realmGet$numberOfSongs();
    }

    public void setNumberOfSongs(int numberOfSongs) {
        realmSet$numberOfSongs(numberOfSongs);
    }

    /**
     * duration and blacklisted have no public getter; read them through realmGet$duration() and
     * realmGet$blacklisted(). blacklisted also has no public setter, so only
     * realmSet$blacklisted(boolean) writes it.
     */
    public void setDuration(long duration) {
        realmSet$duration(duration);
    }

    /**
     * Returns the linked row, so each call to getParent() climbs the folder tree one level.
     */
    public FolderData getParent() {
        return realmGet$parent();
    }

    public void setParent(FolderData parent) {
        realmSet$parent(parent);
    }

    public boolean isRoot() {
        return realmGet$root();
    }

    public void setRoot(boolean root) {
        realmSet$root(root);
    }

    @Override
    public void realmSet$numberOfSongs(int numberOfSongs) {
        this.numberOfSongs = numberOfSongs;
    }

    @Override
    public void realmSet$duration(long duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$parent(FolderData parent) {
        this.parent = parent;
    }

    @Override
    public void realmSet$root(boolean root) {
        this.root = root;
    }

    @Override
    public void realmSet$folderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    @Override
    public void realmSet$blacklisted(boolean blacklisted) {
        this.blacklisted = blacklisted;
    }

    @Override
    public void realmSet$folderName(String folderName) {
        this.folderName = folderName;
    }

    @Override
    public String realmGet$folderPath() {
        return this.folderPath;
    }

    @Override
    public String realmGet$folderName() {
        return this.folderName;
    }

    @Override
    public int realmGet$numberOfSongs() {
        return this.numberOfSongs;
    }

    @Override
    public long realmGet$duration() {
        return this.duration;
    }

    @Override
    public FolderData realmGet$parent() {
        return this.parent;
    }

    @Override
    public boolean realmGet$root() {
        return this.root;
    }

    @Override
    public boolean realmGet$blacklisted() {
        return this.blacklisted;
    }
}
