/*
 * Checks SchemaMigration by creating Realm files at older schema versions and reopening them at
 * version 5 with it. Both tests use a file named default2 and a plain Application, so each calls
 * Realm.init itself. The first test builds a version-3 file with a two-field SongData and one row,
 * then checks the field lists of SongData, QueueData and BlacklistedFolder and that the row
 * survives. The second starts from a version-0 file and checks only the first three SongData
 * fields.
 */
package com.drasarix.solomusicplayerpro.model;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import io.realm.Realm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;
import io.realm.RealmConfiguration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SchemaMigrationTest {

    @Test
    public void aStoreAtVersion3IsOpenedAtVersion5WithWhatSteps3And4Add() {
        // Called here because the plain Application does not initialise Realm.
        Realm.init(RuntimeEnvironment.getApplication());
        // A store written at version 3 whose schema holds SongData as version 3 has it (in part).
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("default2").schemaVersion(0L).build());
        // Opening and closing once creates default2 at schema version 0, so the next open has an
        // older file to migrate.
        Realm.getDefaultInstance().close();
        // The migration ignores both version numbers and creates SongData with only songId and
        // title, the part of it that the test checks.
        RealmMigration toVersion3 = (dynamic, oldVersion, newVersion) -> dynamic.getSchema()
                .create("SongData").addField("songId", long.class).addField("title", String.class);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("default2").schemaVersion(3L).migration(toVersion3).build());
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // One row with songId 7 is written so the test can later check that data survives the
        // migration.
        realm.createObject(SongData.class).setSongId(7L);
        realm.commitTransaction();
        // getVersion reports the file's schema version, which is 3 after the migration above.
        assertEquals(3, realm.getVersion());
        realm.close();

        // Opened again from its file with the app's configuration.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("default2").schemaVersion(5L).migration(new SchemaMigration()).build());
        // Opening at version 5 runs SchemaMigration on the version-3 file.
        Realm migrated = Realm.getDefaultInstance();
        assertEquals(5, migrated.getVersion());
        RealmSchema schema = migrated.getSchema();
        // The field names are copied into a list, so the comparison also checks their order.
        assertEquals(asList("songId", "title", "track", "index", "blacklisted"),
                new ArrayList<>(schema.get("SongData").getFieldNames()));
        assertEquals(asList("key", "songsInQueue", "beforeShuffleSongs", "numberOfSongs",
                "shuffled", "repeatMode", "currentSongPosition"),
                new ArrayList<>(schema.get("QueueData").getFieldNames()));
        assertEquals(asList("folderPath", "folderName", "removeFromBlacklist"),
                new ArrayList<>(schema.get("BlacklistedFolder").getFieldNames()));
        assertEquals(7L, migrated.where(SongData.class).findFirst().getSongId());
        migrated.close();
    }

    @Test
    public void aStoreAtVersion0RunsEveryStep() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("default2").schemaVersion(0L).build());
        Realm.getDefaultInstance().close();

        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("default2").schemaVersion(5L).migration(new SchemaMigration()).build());
        Realm migrated = Realm.getDefaultInstance();
        assertEquals(5, migrated.getVersion());
        // Only the first three SongData fields are compared, through subList.
        assertEquals(asList("songId", "title", "albumId"),
                new ArrayList<>(migrated.getSchema().get("SongData").getFieldNames()).subList(0, 3));
        migrated.close();
    }
}
