// The field accessors that model.QueueData implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

import com.drasarix.solomusicplayerpro.model.SongData;

public interface QueueDataRealmProxyInterface {
    void realmSet$shuffled(boolean shuffled);
    void realmSet$songsInQueue(RealmList<SongData> songsInQueue);
    void realmSet$beforeShuffleSongs(RealmList<SongData> beforeShuffleSongs);
    void realmSet$key(int key);
    int realmGet$key();
    void realmSet$numberOfSongs(int numberOfSongs);
    RealmList<SongData> realmGet$songsInQueue();
    void realmSet$repeatMode(int repeatMode);
    RealmList<SongData> realmGet$beforeShuffleSongs();
    void realmSet$currentSongPosition(int currentSongPosition);
    int realmGet$numberOfSongs();
    boolean realmGet$shuffled();
    int realmGet$repeatMode();
    int realmGet$currentSongPosition();
}
