// The field accessors that model.SongData implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

public interface cm {
    boolean A();
    int B();
    long C();
    boolean D();
    long E();
    void c(boolean favorite);
    void d(boolean blacklisted);
    void e(int year);
    void f(int track);
    void f(String title);
    void g(int index);
    void g(String albumName);
    void h(int playCount);
    void h(long songId);
    void h(String artistName);
    void i(long albumId);
    void i(String path);
    void j(long artistId);
    void j(String folderName);
    void k(long duration);
    void l(long dateAdded);
    void m(long lastPlayed);
    long n();
    void n(long lastUpdated);
    int o();
    String p();
    long q();
    String r();
    long s();
    String t();
    long u();
    long v();
    int w();
    int x();
    String y();
    String z();
}
