// The field accessors that model.GenreData implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

import com.drasarix.solomusicplayerpro.model.SongData;

public interface ah {
    void b(int numberOfSongs);
    void b(bt<SongData> members);
    void b(String genreName);
    void d(long genreId);
    void e(long duration);
    long f();
    void f(long lastUpdated);
    String g();
    int h();
    long i();
    bt<SongData> j();
    long k();
}
