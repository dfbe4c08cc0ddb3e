// Stand-in for io.realm.RealmResults: the objects a query found, in order (Realm.java).
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {

    RealmResults(Collection<E> objects) {
        super(objects);
    }

    /** sum */
    public Number a(String field) {
        long sum = 0;
        for (E object : this) {
            sum += ((Number) Store.get(object, field)).longValue();
        }
        return sum;
    }

    /** A sorted copy; these results keep their order. */
    public RealmResults<E> sort(String field, Sort sort) {
        RealmResults<E> sorted = new RealmResults<>(this);
        sorted.sort((x, y) -> Store.compare(Store.get(x, field), Store.get(y, field))
                * (sort == Sort.ASCENDING ? 1 : -1));
        return sorted;
    }

    /** sort */
    public RealmResults<E> a(String field, Sort sort) {
        return sort(field, sort);
    }

    /** where */
    public RealmQuery<E> b() {
        return new RealmQuery<>(this);
    }

    /** deleteAllFromRealm */
    public void d() {
        Store.delete(this);
        clear();
    }

    /** get */
    public E a(int index) {
        return get(index);
    }

    /** first */
    public E c() {
        return get(0);
    }
}
