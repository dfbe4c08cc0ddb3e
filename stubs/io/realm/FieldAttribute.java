// Stand-in for io.realm.FieldAttribute (RealmObjectSchema.java).
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY, REQUIRED
}
