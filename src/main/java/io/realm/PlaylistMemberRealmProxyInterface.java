// The field accessors that model.PlaylistMember implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

import com.drasarix.solomusicplayerpro.model.SongData;

public interface PlaylistMemberRealmProxyInterface {
    long realmGet$playOrder();
    void realmSet$playOrder(long playOrder);
    void realmSet$song(SongData song);
    SongData realmGet$song();
}
