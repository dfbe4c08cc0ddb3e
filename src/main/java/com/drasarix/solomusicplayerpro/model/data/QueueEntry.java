package com.drasarix.solomusicplayerpro.model.data;

import io.realm.ao;
import io.realm.bt;
import io.realm.RealmObject;

/**
 * Setter letters c to h and getter letters i to p each map to one field; b is overloaded for track
 * and items, so a bare null argument needs a cast.
 */
public class QueueEntry extends RealmObject implements ao {
    private TrackRecord track;
    private bt<IntegerValue> items;
    /**
     * Index, priority and position are shorts: an int cast down wraps, so (short) 40000 becomes
     * -25536.
     */
    private short index;
    private short priority;
    private short position;

    //Played/skipped status
    private boolean played;
    /**
     * Played and skipped are separate flags; nothing here stops an entry having both set.
     */
    private boolean skipped;

    /**
     * Starts at 0 on a new entry.
     */
    private short repeatCount;

    public boolean isPlayed() {
        return i();
    }

    public void setPlayed(boolean played) {
        c(played);
    }

    public boolean isSkipped() {
        return j();
    }

    public void setSkipped(boolean skipped) {
        d(skipped);
    }

    public short getPosition() {
        return k();
    }

    public void setPosition(short position) {
        e(position);
    }

    public short getRepeatCount() {
        return l();
    }

    public void setRepeatCount(short repeatCount) {
        f(repeatCount);
    }

    public short getPriority() {
        return m();
    }

    public void setPriority(short priority) {
        g(priority);
    }
    public bt<IntegerValue> getItems() {
        return n();
    }

    public void setItems(bt<IntegerValue> items) {
        b(items);
    }

    public short getIndex() {
        return o();
    }

    public void setIndex(short index) {
        h(index);
    }

    public TrackRecord getTrack() {
        return p();
    }

    public void setTrack(TrackRecord track) {
        b(track);
    }

    //Getters and setters required by Realm

    @Override
    public void b(TrackRecord track) {
        this.track = track;
    }

    @Override
    public void b(bt<IntegerValue> items) {
        this.items = items;
    }

    @Override
    public void c(boolean played) {
        this.played = played;
    }

    @Override
    public void d(boolean skipped) {
        this.skipped = skipped;
    }

    @Override
    public void e(short position) {
        this.position = position;
    }

    @Override
    public void f(short repeatCount) {
        this.repeatCount = repeatCount;
    }

    @Override
    public void g(short priority) {
        this.priority = priority;
    }

    @Override
    public void h(short index) {
        this.index = index;
    }

    @Override
    public boolean i() {
        return played;
    }

    @Override
    public boolean j() {
        return skipped;
    }

    @Override
    public short k() {
        return position;
    }

    @Override
    public short l() {
        return repeatCount;
    }

    @Override
    public short m() {
        return priority;
    }

    @Override
    public bt<IntegerValue> n() {
        return items;
    }

    @Override
    public short o() {
        return index;
    }

    @Override
    public TrackRecord p() {
        return track;
    }
}
