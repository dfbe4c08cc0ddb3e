// Stand-in for io.realm.Realm under its shrunk name: the same store and members as Realm, plus
// the static set-up calls the application makes by this name.
package io.realm;

import android.content.Context;

public class bf extends Realm {

    /** getDefaultInstance */
    public static bf l() {
        Store.open();
        return new bf();
    }

    /** Realm.init: the store's file goes in this context's files folder. */
    public static void a(Context context) {
        Store.context = context;
    }

    /** setDefaultConfiguration */
    public static void b(RealmConfiguration configuration) {
        Store.config = configuration;
    }
}
