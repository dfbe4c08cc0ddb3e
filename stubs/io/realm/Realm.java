// Stand-in for io.realm.Realm (Realm Java 2.x), whose native library does not load here. An
// instance works on the open store of the default configuration (Store): where(), transactions,
// copies in and out, createObject. Objects that queries return are the stored ones, so setters
// change the store; commitTransaction writes it to its file.
package io.realm;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm {

    public static Realm getDefaultInstance() {
        return l();
    }

    /** getDefaultInstance */
    public static Realm l() {
        Store.open();
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(Store.all(type));
    }

    /** where */
    public <E extends RealmObject> RealmQuery<E> b(Class<E> type) {
        return where(type);
    }

    /** Nothing to release: the store stays open for the next instance. */
    public void close() {
    }

    /** Changes go straight to the stored objects; commitTransaction writes them. */
    public void beginTransaction() {
    }

    /** beginTransaction */
    public void b() {
    }

    public void commitTransaction() {
        Store.save();
    }

    /** commitTransaction */
    public void c() {
        commitTransaction();
    }

    public <E extends RealmObject> E createObject(Class<E> type) {
        return Store.create(type);
    }

    /** createObject */
    public <E extends RealmObject> E a(Class<E> type) {
        return createObject(type);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return Store.copyIn(object, new IdentityHashMap<>());
    }

    /** copyToRealmOrUpdate */
    public <E extends RealmObject> E b(E object) {
        return copyToRealmOrUpdate(object);
    }

    /** copyToRealmOrUpdate(Iterable) */
    public <E extends RealmObject> void b(Iterable<E> objects) {
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            Store.copyIn(object, done);
        }
    }

    /** copyToRealm; like copyToRealmOrUpdate, it updates a stored object of the same key. */
    public <E extends RealmObject> E a(E object) {
        return copyToRealmOrUpdate(object);
    }

    /** copyToRealm(Iterable) */
    public <E extends RealmObject> void a(Iterable<E> objects) {
        b(objects);
    }

    public <E extends RealmObject> E copyFromRealm(E object) {
        return Store.copyOut(object, new IdentityHashMap<>());
    }

    /** copyFromRealm */
    public <E extends RealmObject> E c(E object) {
        return copyFromRealm(object);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(Store.copyOut(object, done));
        }
        return copies;
    }

    /** copyFromRealm(Iterable) */
    public <E extends RealmObject> List<E> c(Iterable<E> objects) {
        return copyFromRealm(objects);
    }

    public long getVersion() {
        return Store.version;
    }

    public RealmSchema getSchema() {
        return Store.schema;
    }
}
