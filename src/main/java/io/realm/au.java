// The field accessors that model.PlaylistData implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

import com.drasarix.solomusicplayerpro.model.PlaylistMember;

public interface au {
    void b(int numberOfSongs);
    void b(bt<PlaylistMember> members);
    void b(String playlistName);
    void c(long playlistId);
    void d(long duration);
    long f();
    String g();
    int h();
    long i();
    bt<PlaylistMember> j();
}
