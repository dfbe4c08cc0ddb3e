// The field accessors that model.data.DisplaySettings implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

public interface ar {
    void b(short scale);
    void d(boolean animate);
    void e(boolean compact);
    boolean e();
    void f(boolean highlight);
    boolean f();
    boolean g();
    short h();
}
