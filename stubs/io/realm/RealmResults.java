// Stand-in for io.realm.RealmResults: the objects a query found, in order (Realm.java).
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {

    RealmResults(Collection<E> objects) {
        super(objects);
    }

    /**
     * Always gives a Long with fractions dropped, while Realm gives a Double for float and double
     * fields.
     */
    public Number sum(String field) {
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

    public RealmQuery<E> where() {
        return new RealmQuery<>(this);
    }

    public void deleteAllFromRealm() {
        Store.delete(this);
        clear();
    }

    public E first() {
        return get(0);
    }
}
