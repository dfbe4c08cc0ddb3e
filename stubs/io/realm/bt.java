// Stand-in for io.realm.RealmList under its shrunk name, the only name the code uses for it: a
// list of model objects, kept in the store when a stored object holds it (Realm.java).
package io.realm;

import java.util.ArrayList;

public class bt<E> extends ArrayList<E> {

    /** where: a query over the list's objects */
    public RealmQuery<E> b() {
        return new RealmQuery<>(this);
    }

    /** get */
    public E b(int index) {
        return get(index);
    }

    /** add */
    public void a(E object) {
        add(object);
    }

    /** deleteAllFromRealm */
    public void c() {
        Store.delete(this);
        clear();
    }
}
