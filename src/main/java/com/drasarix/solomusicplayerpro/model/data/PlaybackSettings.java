package com.drasarix.solomusicplayerpro.model.data;

import io.realm.RealmObject;
import io.realm.q;

public class PlaybackSettings extends RealmObject implements q {
    private boolean shuffled;
    private boolean repeated;
    private boolean muted;
    /**
     * New instances start unshuffled, unrepeated and unmuted, with volume 0, from Java field
     * defaults.
     */
    private short volume;

    /**
     * Letters don't pair by field: e(boolean) writes repeated while e() reads shuffled, and
     * f(boolean) writes muted while f() reads repeated.
     */
    public boolean getShuffled() {
        return e();
    }

    public void setShuffled(boolean shuffle) {
        d(shuffle);
    }

    public boolean getRepeated() {
        return f();
    }

    public void setRepeated(boolean repeated) {
        e(repeated);
    }

    public boolean getMuted() {
        return g();
    }

    public void setMuted(boolean muted) {
        f(muted);
    }

    public short getVolume() {
        return h();
    }

    public void setVolume(short volume) {
        b(volume);
    }

    //Getters/setters required by Realm

    @Override
    public void b(short volume) {
        this.volume = volume;
    }

    @Override
    public void d(boolean shuffle) {
        this.shuffled = shuffle;
    }

    @Override
    public void e(boolean repeated) {
        this.repeated = repeated;
    }

    @Override
    public boolean e() {
        return shuffled;
    }

    @Override
    public void f(boolean muted) {
        this.muted = muted;
    }

    @Override
    public boolean f() {
        return repeated;
    }

    @Override
    public boolean g() {
        return muted;
    }

    @Override
    public short h() {
        return volume;
    }
}
