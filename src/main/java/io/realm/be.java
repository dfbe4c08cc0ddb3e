// The field accessors that model.QueueData implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

import com.drasarix.solomusicplayerpro.model.SongData;

public interface be {
    void b(boolean shuffled);
    void c(bt<SongData> songsInQueue);
    void d(bt<SongData> beforeShuffleSongs);
    void e(int key);
    int f();
    void f(int numberOfSongs);
    bt<SongData> g();
    void g(int repeatMode);
    bt<SongData> h();
    void h(int currentSongPosition);
    int i();
    boolean j();
    int k();
    int l();
}
