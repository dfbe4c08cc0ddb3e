// The field accessors that model.ArtistData implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

public interface g {
    void b(String artistName);
    void b(boolean favorite);
    void d(int numberOfSongs);
    void d(long artistId);
    void e(int numberOfAlbums);
    void e(long lastPlayed);
    void f(int playCount);
    void f(long lastUpdated);
    long h();
    String i();
    int j();
    int k();
    boolean l();
    int m();
    long n();
    long o();
}
