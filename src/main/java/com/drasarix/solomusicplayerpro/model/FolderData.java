package com.drasarix.solomusicplayerpro.model;

import io.realm.RealmObject;
import io.realm.ae;
import io.realm.annotations.PrimaryKey;

/**
 * Folder row keyed by folderPath. parent links to another row of this same class.
 */
public class FolderData extends RealmObject implements ae {
    @PrimaryKey
    private String folderPath;
    private String folderName;
    private int numberOfSongs;
    private long duration;
    private FolderData parent;
    private boolean root;
    private boolean blacklisted;

    /**
     * Counters start at zero and both flags at false. b(0) and b(0L) are different overloads,
     * writing numberOfSongs and duration respectively.
     */
    public FolderData() {
        b(0);
        b(0L);
        b(false);
        c(false);
    }

    public String getFolderName() {
        return g();
    }

    public void setFolderName(String folderName) {
        d(folderName);
    }

    public String getFolderPath() {
        return f();
    }

    public void setFolderPath(String folderPath) {
        c(folderPath);
    }

    public int getNumberOfSongs() {
        return h();
    }

    public void setNumberOfSongs(int numberOfSongs) {
        b(numberOfSongs);
    }

    /**
     * duration and blacklisted have no public getter; read them through i() and l(). blacklisted
     * also has no public setter, so only c(boolean) writes it.
     */
    public void setDuration(long duration) {
        b(duration);
    }

    public FolderData getParent() {
        return j();
    }

    public void setParent(FolderData parent) {
        b(parent);
    }

    public boolean isRoot() {
        return k();
    }

    public void setRoot(boolean root) {
        b(root);
    }

    @Override
    public void b(int numberOfSongs) {
        this.numberOfSongs = numberOfSongs;
    }

    @Override
    public void b(long duration) {
        this.duration = duration;
    }

    @Override
    public void b(FolderData parent) {
        this.parent = parent;
    }

    /**
     * b(boolean) writes root, not blacklisted; blacklisted goes through c(boolean).
     */
    @Override
    public void b(boolean root) {
        this.root = root;
    }

    @Override
    public void c(String folderPath) {
        this.folderPath = folderPath;
    }

    @Override
    public void c(boolean blacklisted) {
        this.blacklisted = blacklisted;
    }

    @Override
    public void d(String folderName) {
        this.folderName = folderName;
    }

    @Override
    public String f() {
        return this.folderPath;
    }

    @Override
    public String g() {
        return this.folderName;
    }

    @Override
    public int h() {
        return this.numberOfSongs;
    }

    @Override
    public long i() {
        return this.duration;
    }

    @Override
    public FolderData j() {
        return this.parent;
    }

    @Override
    public boolean k() {
        return this.root;
    }

    @Override
    public boolean l() {
        return this.blacklisted;
    }
}
