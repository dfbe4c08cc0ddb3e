/*
 * Stores playback state as a Realm model: shuffle, repeat and mute flags plus a short volume. The
 * public getters and setters pass through the realmGet$ and realmSet$ accessors of
 * PlaybackSettingsRealmProxyInterface. A managed Realm proxy overrides those accessors to reach
 * the database; on an unmanaged object they only touch these fields.
 */
package com.drasarix.solomusicplayerpro.model.data;

import io.realm.RealmObject;
import io.realm.PlaybackSettingsRealmProxyInterface;

public class PlaybackSettings extends RealmObject implements PlaybackSettingsRealmProxyInterface {
    private boolean shuffled;
    private boolean repeated;
    private boolean muted;
    /**
     * No range is enforced anywhere here, so any short is accepted; a caller that casts the int
     * 40000 stores -25536.
     */
    private short volume;

    /**
     * The boolean getters in this class use a get prefix, unlike the is prefix used in
     * DisplaySettings.
     */
    public boolean getShuffled() {
        return realmGet$shuffled();
    }

    public void setShuffled(boolean shuffle) {
        realmSet$shuffled(shuffle);
    }

    public boolean getRepeated() {
        return realmGet$repeated();
    }

    public void setRepeated(boolean repeated) {
        realmSet$repeated(repeated);
    }

    public boolean getMuted() {
        return realmGet$muted();
    }

    public void setMuted(boolean muted) {
        realmSet$muted(muted);
    }

    public short getVolume() {
        return realmGet$volume();
    }

    public void setVolume(short volume) {
        realmSet$volume(volume);
    }

    //Getters/setters required by Realm

    @Override
    public void realmSet$volume(short volume) {
        this.volume = volume;
    }

    @Override
    public void realmSet$shuffled(boolean shuffle) {
        this.shuffled = shuffle;
    }

    @Override
    public void realmSet$repeated(boolean repeated) {
        this.repeated = repeated;
    }

    @Override
    public boolean realmGet$shuffled() {
        return shuffled;
    }

    @Override
    public void realmSet$muted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public boolean realmGet$repeated() {
        return repeated;
    }

    @Override
    public boolean realmGet$muted() {
        return muted;
    }

    @Override
    public short realmGet$volume() {
        return volume;
    }
}
