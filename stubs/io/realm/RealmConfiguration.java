// Stand-in for io.realm.RealmConfiguration, made by bs (RealmConfiguration.Builder).
package io.realm;

public class RealmConfiguration {
    final String name;
    final long version;
    final RealmMigration migration;

    RealmConfiguration(String name, long version, RealmMigration migration) {
        this.name = name;
        this.version = version;
        this.migration = migration;
    }
}
