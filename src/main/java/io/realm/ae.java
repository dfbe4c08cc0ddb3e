// The field accessors that model.FolderData implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

import com.drasarix.solomusicplayerpro.model.FolderData;

public interface ae {
    void b(int numberOfSongs);
    void b(long duration);
    void b(FolderData parent);
    void b(boolean root);
    void c(String folderPath);
    void c(boolean blacklisted);
    void d(String folderName);
    String f();
    String g();
    int h();
    long i();
    FolderData j();
    boolean k();
    boolean l();
}
