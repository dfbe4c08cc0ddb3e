// The field accessors that model.data.TrackRecord implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

import com.drasarix.solomusicplayerpro.model.data.ShortValue;

public interface TrackRecordRealmProxyInterface {
    void realmSet$tags(RealmList<ShortValue> tags);
    void realmSet$title(String title);
    void realmSet$rating(short rating);
    void realmSet$favorite(boolean favorite);
    short realmGet$rating();
    String realmGet$title();
    boolean realmGet$favorite();
    RealmList<ShortValue> realmGet$tags();
}
