// Stand-in for io.realm.RealmConfiguration.Builder under its shrunk name.
package io.realm;

public class bs {
    private String name = "default.realm";
    private long version;
    private RealmMigration migration;

    /** name: the store's file name in the app's files folder */
    public bs a(String name) {
        this.name = name;
        return this;
    }

    /** schemaVersion */
    public bs a(long version) {
        this.version = version;
        return this;
    }

    /** migration */
    public bs a(RealmMigration migration) {
        this.migration = migration;
        return this;
    }

    /** build */
    public RealmConfiguration a() {
        return new RealmConfiguration(name, version, migration);
    }
}
