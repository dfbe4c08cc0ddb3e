// Stand-in for io.realm.internal.OutOfMemoryError, which the code catches (Realm.java).
package io.realm.internal;

public class OutOfMemoryError extends Error {
}
