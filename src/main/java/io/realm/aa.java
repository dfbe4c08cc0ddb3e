// The field accessors that model.FavoriteSong implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

public interface aa {
    long a();
    void a(long songId);
    void a(String title);
    String b();
    void b(long duration);
    void b(String artist);
    String c();
    void c(String album);
    String d();
    void d(String albumArtUri);
    String e();
    long f();
}
