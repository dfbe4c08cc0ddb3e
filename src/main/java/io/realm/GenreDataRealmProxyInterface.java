// The field accessors that model.GenreData implements by hand
// (for a model class, Realm's annotation processor would generate this interface).
package io.realm;

import com.drasarix.solomusicplayerpro.model.SongData;

public interface GenreDataRealmProxyInterface {
    void realmSet$numberOfSongs(int numberOfSongs);
    void realmSet$members(RealmList<SongData> members);
    void realmSet$genreName(String genreName);
    void realmSet$genreId(long genreId);
    void realmSet$duration(long duration);
    long realmGet$genreId();
    void realmSet$lastUpdated(long lastUpdated);
    String realmGet$genreName();
    int realmGet$numberOfSongs();
    long realmGet$duration();
    RealmList<SongData> realmGet$members();
    long realmGet$lastUpdated();
}
