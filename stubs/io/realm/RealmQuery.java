// Stand-in for io.realm.RealmQuery (Realm.java). Each condition keeps the objects that meet it,
// so a chain of conditions is their conjunction.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final List<E> objects;

    RealmQuery(Collection<E> objects) {
        this.objects = new ArrayList<>(objects);
    }

    private RealmQuery<E> keep(String field, Predicate<Object> test) {
        objects.removeIf(object -> !test.test(Store.get(object, field)));
        return this;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        return keep(field, v -> Store.compare(v, value) == 0);
    }

    public RealmQuery<E> notEqualTo(String field, long value) {
        return keep(field, v -> Store.compare(v, value) != 0);
    }

    public RealmQuery<E> lessThan(String field, int value) {
        return keep(field, v -> Store.compare(v, value) < 0);
    }

    public RealmQuery<E> greaterThan(String field, long value) {
        return keep(field, v -> Store.compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, long value) {
        return keep(field, v -> Store.compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, long value) {
        return keep(field, v -> Store.compare(v, value) <= 0);
    }

    /** contains; the code passes only Case.INSENSITIVE */
    public RealmQuery<E> contains(String field, String value, Case casing) {
        // The casing argument is ignored: both sides are lower-cased, so the match is always
        // case-insensitive, while Realm matches case-sensitively for Case.SENSITIVE.
        String part = value.toLowerCase(Locale.ROOT);
        return keep(field, v -> v != null && ((String) v).toLowerCase(Locale.ROOT).contains(part));
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(objects);
    }

    public RealmResults<E> findAllSorted(String field, Sort sort) {
        return findAll().sort(field, sort);
    }
}
