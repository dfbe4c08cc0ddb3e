// The field accessors that model.data.QueueEntry implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

import com.drasarix.solomusicplayerpro.model.data.IntegerValue;
import com.drasarix.solomusicplayerpro.model.data.TrackRecord;

public interface ao {
    void b(TrackRecord track);
    void b(bt<IntegerValue> items);
    void c(boolean played);
    void d(boolean skipped);
    void e(short position);
    void f(short repeatCount);
    void g(short priority);
    void h(short index);
    boolean i();
    boolean j();
    short k();
    short l();
    short m();
    bt<IntegerValue> n();
    short o();
    TrackRecord p();
}
