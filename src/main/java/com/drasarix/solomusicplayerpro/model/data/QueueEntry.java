/*
 * Describes one entry of a queue as a Realm model: a link to a TrackRecord, a RealmList of
 * IntegerValue wrappers, several short counters, and played and skipped flags. Every public
 * accessor forwards to the matching realmGet$ or realmSet$ method of
 * QueueEntryRealmProxyInterface, which a managed proxy overrides to reach the database; unmanaged
 * instances only store the fields. No method checks the values or relates one field to another.
 */
package com.drasarix.solomusicplayerpro.model.data;

import io.realm.QueueEntryRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

public class QueueEntry extends RealmObject implements QueueEntryRealmProxyInterface {
    /**
     * A link to a TrackRecord object; on a freshly created instance it stays null until setTrack
     * is called.
     */
    private TrackRecord track;
    /**
     * Each integer is wrapped in an IntegerValue object so the list can hold it. On a new
     * unmanaged entry the list itself is null until setItems supplies one.
     */
    private RealmList<IntegerValue> items;
    /**
     * These three shorts take any value from -32768 to 32767 without a check. An int must be cast,
     * and (short) 40000 wraps to -25536.
     */
    private short index;
    private short priority;
    private short position;

    //Played/skipped status
    private boolean played;
    /**
     * Independent of played: nothing in this class stops both flags from being true at once.
     */
    private boolean skipped;

    /**
     * Also a short, so incrementing it past 32767 through a cast wraps it to a negative number.
     */
    private short repeatCount;

    public boolean isPlayed() {
        return realmGet$played();
    }

    public void setPlayed(boolean played) {
        realmSet$played(played);
    }

    public boolean isSkipped() {
        return realmGet$skipped();
    }

    public void setSkipped(boolean skipped) {
        realmSet$skipped(skipped);
    }

    public short getPosition() {
        return realmGet$position();
    }

    public void setPosition(short position) {
        realmSet$position(position);
    }

    public short getRepeatCount() {
        return realmGet$repeatCount();
    }

    public void setRepeatCount(short repeatCount) {
        realmSet$repeatCount(repeatCount);
    }

    public short getPriority() {
        return realmGet$priority();
    }

    public void setPriority(short priority) {
        realmSet$priority(priority);
    }
    public RealmList<IntegerValue> getItems() {
        return realmGet$items();
    }

    public void setItems(RealmList<IntegerValue> items) {
        realmSet$items(items);
    }

    public short getIndex() {
        return realmGet$index();
    }

    public void setIndex(short index) {
        realmSet$index(index);
    }

    public TrackRecord getTrack() {
        return realmGet$track();
    }

    public void setTrack(TrackRecord track) {
        realmSet$track(track);
    }

    //Getters and setters required by Realm

    @Override
    public void realmSet$track(TrackRecord track) {
        this.track = track;
    }

    @Override
    public void realmSet$items(RealmList<IntegerValue> items) {
        this.items = items;
    }

    @Override
    public void realmSet$played(boolean played) {
        this.played = played;
    }

    @Override
    public void realmSet$skipped(boolean skipped) {
        this.skipped = skipped;
    }

    @Override
    public void realmSet$position(short position) {
        this.position = position;
    }

    @Override
    public void realmSet$repeatCount(short repeatCount) {
        this.repeatCount = repeatCount;
    }

    @Override
    public void realmSet$priority(short priority) {
        this.priority = priority;
    }

    @Override
    public void realmSet$index(short index) {
        this.index = index;
    }

    @Override
    public boolean realmGet$played() {
        return played;
    }

    @Override
    public boolean realmGet$skipped() {
        return skipped;
    }

    @Override
    public short realmGet$position() {
        return position;
    }

    @Override
    public short realmGet$repeatCount() {
        return repeatCount;
    }

    @Override
    public short realmGet$priority() {
        return priority;
    }

    @Override
    public RealmList<IntegerValue> realmGet$items() {
        return items;
    }

    @Override
    public short realmGet$index() {
        return index;
    }

    @Override
    public TrackRecord realmGet$track() {
        return track;
    }
}
