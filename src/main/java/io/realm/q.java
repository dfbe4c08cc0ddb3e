// The field accessors that model.data.PlaybackSettings implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

public interface q {
    void b(short volume);
    void d(boolean shuffle);
    void e(boolean repeated);
    boolean e();
    void f(boolean muted);
    boolean f();
    boolean g();
    short h();
}
