// The field accessors that model.PlaylistData implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

import com.drasarix.solomusicplayerpro.model.PlaylistMember;

public interface PlaylistDataRealmProxyInterface {
    void realmSet$numberOfSongs(int numberOfSongs);
    void realmSet$members(RealmList<PlaylistMember> members);
    void realmSet$playlistName(String playlistName);
    void realmSet$playlistId(long playlistId);
    void realmSet$duration(long duration);
    long realmGet$playlistId();
    String realmGet$playlistName();
    int realmGet$numberOfSongs();
    long realmGet$duration();
    RealmList<PlaylistMember> realmGet$members();
}
