// The field accessors that model.PlaylistMember implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

import com.drasarix.solomusicplayerpro.model.SongData;

public interface ax {
    long b();
    void b(long playOrder);
    void b(SongData song);
    SongData c();
}
