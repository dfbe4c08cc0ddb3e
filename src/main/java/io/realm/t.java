// The field accessors that model.BlacklistedFolder implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

public interface t {
    void b(boolean removeFromBlacklist);
    String c();
    void c(String folderPath);
    String d();
    void d(String folderName);
    boolean e();
}
