// Stand-in for io.realm.RealmQuery (Realm.java). Each condition keeps the objects that meet it,
// so a chain of conditions is their conjunction. Shrunk members keep one meaning each.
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

    /** equalTo */
    public RealmQuery<E> a(String field, Object value) {
        return equalTo(field, value);
    }

    /** equalTo */
    public RealmQuery<E> b(String field, String value) {
        return equalTo(field, value);
    }

    /** notEqualTo */
    public RealmQuery<E> b(String field, long value) {
        return keep(field, v -> Store.compare(v, value) != 0);
    }

    /** greaterThanOrEqualTo */
    public RealmQuery<E> b(String field, int value) {
        return greaterThanOrEqualTo(field, value);
    }

    /** lessThan */
    public RealmQuery<E> c(String field, int value) {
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
    public RealmQuery<E> b(String field, String value, Case casing) {
        String part = value.toLowerCase(Locale.ROOT);
        return keep(field, v -> v != null && ((String) v).toLowerCase(Locale.ROOT).contains(part));
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    /** findFirst */
    public E b() {
        return findFirst();
    }

    /** findAll */
    public RealmResults<E> a() {
        return new RealmResults<>(objects);
    }

    /** findAllSorted */
    public RealmResults<E> a(String field, Sort sort) {
        return a().sort(field, sort);
    }
}
