// Stand-in for io.realm.Case (Realm.java).
package io.realm;

public enum Case {
    INSENSITIVE
}
