// Stand-in for io.realm.RealmList: a list of model objects, kept in the store when a stored object holds it (Realm.java).
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    /** where: a query over the list's objects */
    public RealmQuery<E> where() {
        return new RealmQuery<>(this);
    }

    public void deleteAllFromRealm() {
        Store.delete(this);
        clear();
    }
}
