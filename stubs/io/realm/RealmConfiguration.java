// Stand-in for io.realm.RealmConfiguration and its Builder.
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

    public static class Builder {
        private String name = "default.realm";
        private long version;
        private RealmMigration migration;

        /** name: the store's file name in the app's files folder */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * A negative version is accepted here, while Realm's builder throws
         * IllegalArgumentException for it.
         */
        public Builder schemaVersion(long version) {
            this.version = version;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name, version, migration);
        }
    }
}
