// Stand-in for io.realm.Realm (Realm Java 2.x), whose native library does not load here. An
// instance works on the open store of the default configuration (Store): where(), transactions,
// copies in and out, createObject. Objects that queries return are the stored ones, so setters
// change the store; commitTransaction writes it to its file.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm {

    public static Realm getDefaultInstance() {
        Store.open();
        return new Realm();
    }

    /** The store's file goes in this context's files folder. */
    public static void init(Context context) {
        Store.context = context;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        Store.config = configuration;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(Store.all(type));
    }

    /** Nothing to release: the store stays open for the next instance. */
    public void close() {
    }

    /** Changes go straight to the stored objects; commitTransaction writes them. */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        Store.save();
    }

    public <E extends RealmObject> E createObject(Class<E> type) {
        return Store.create(type);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return Store.copyIn(object, new IdentityHashMap<>());
    }

    public <E extends RealmObject> void copyToRealmOrUpdate(Iterable<E> objects) {
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            Store.copyIn(object, done);
        }
    }

    /** copyToRealm; like copyToRealmOrUpdate, it updates a stored object of the same key. */
    public <E extends RealmObject> E copyToRealm(E object) {
        return copyToRealmOrUpdate(object);
    }

    public <E extends RealmObject> void copyToRealm(Iterable<E> objects) {
        copyToRealmOrUpdate(objects);
    }

    public <E extends RealmObject> E copyFromRealm(E object) {
        return Store.copyOut(object, new IdentityHashMap<>());
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(Store.copyOut(object, done));
        }
        return copies;
    }

    public long getVersion() {
        return Store.version;
    }

    public RealmSchema getSchema() {
        return Store.schema;
    }
}
