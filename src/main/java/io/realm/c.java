// The field accessors that model.AlbumData implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

public interface c {
    void b(boolean favorite);
    void d(int numberOfSongs);
    void d(long albumId);
    void d(String albumName);
    void e(int year);
    void e(long lastPlayed);
    void e(String artistName);
    void f(int playCount);
    void f(long lastUpdated);
    void f(String albumArtURI);
    long h();
    String i();
    String j();
    int k();
    String l();
    int m();
    boolean n();
    int o();
    long p();
    long q();
}
