// The field accessors that model.data.QueueEntry implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

import com.drasarix.solomusicplayerpro.model.data.IntegerValue;
import com.drasarix.solomusicplayerpro.model.data.TrackRecord;

public interface QueueEntryRealmProxyInterface {
    void realmSet$track(TrackRecord track);
    void realmSet$items(RealmList<IntegerValue> items);
    void realmSet$played(boolean played);
    void realmSet$skipped(boolean skipped);
    void realmSet$position(short position);
    void realmSet$repeatCount(short repeatCount);
    void realmSet$priority(short priority);
    void realmSet$index(short index);
    boolean realmGet$played();
    boolean realmGet$skipped();
    short realmGet$position();
    short realmGet$repeatCount();
    short realmGet$priority();
    RealmList<IntegerValue> realmGet$items();
    short realmGet$index();
    TrackRecord realmGet$track();
}
