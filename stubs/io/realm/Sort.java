// Stand-in for io.realm.Sort (Realm.java).
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
