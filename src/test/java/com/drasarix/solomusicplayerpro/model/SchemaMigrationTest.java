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
import io.realm.bf;
import io.realm.bs;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SchemaMigrationTest {

    @Test
    public void aStoreAtVersion3IsOpenedAtVersion5WithWhatSteps3And4Add() {
        bf.a(RuntimeEnvironment.getApplication());
        // A store written at version 3 whose schema holds SongData as version 3 has it (in part).
        bf.b(new bs().a("default2").a(0L).a());
        bf.l().close();
        RealmMigration toVersion3 = (dynamic, oldVersion, newVersion) -> dynamic.getSchema()
                .create("SongData").addField("songId", long.class).addField("title", String.class);
        bf.b(new bs().a("default2").a(3L).a(toVersion3).a());
        bf realm = bf.l();
        realm.b();
        realm.a(SongData.class).setSongId(7L);
        realm.c();
        assertEquals(3, realm.getVersion());
        realm.close();

        // Opened again from its file with the app's configuration.
        bf.b(new bs().a("default2").a(5L).a(new SchemaMigration()).a());
        Realm migrated = Realm.getDefaultInstance();
        assertEquals(5, migrated.getVersion());
        RealmSchema schema = migrated.getSchema();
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
        bf.a(RuntimeEnvironment.getApplication());
        bf.b(new bs().a("default2").a(0L).a());
        bf.l().close();

        bf.b(new bs().a("default2").a(5L).a(new SchemaMigration()).a());
        Realm migrated = Realm.getDefaultInstance();
        assertEquals(5, migrated.getVersion());
        assertEquals(asList("songId", "title", "albumId"),
                new ArrayList<>(migrated.getSchema().get("SongData").getFieldNames()).subList(0, 3));
        migrated.close();
    }
}
