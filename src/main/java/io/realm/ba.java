// The field accessors that model.data.TrackRecord implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

import com.drasarix.solomusicplayerpro.model.data.ShortValue;

public interface ba {
    void b(bt<ShortValue> tags);
    void b(String title);
    void b(short rating);
    void b(boolean favorite);
    short e();
    String f();
    boolean g();
    bt<ShortValue> h();
}
