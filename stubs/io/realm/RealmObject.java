// Stand-in for io.realm.RealmObject, the base of the model classes (Realm.java).
package io.realm;

import java.util.Collections;

public abstract class RealmObject {
    /** True while the object is in the store. */
    boolean managed;

    public void deleteFromRealm() {
        Store.delete(Collections.singletonList(this));
    }
}
