// Stand-in for io.realm.RealmMigration: called when the stored schema version is older than the
// configuration's (Store.java).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
