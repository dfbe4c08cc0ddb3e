/*
 * Stores one track's title, short rating, favorite flag and a list of ShortValue tags as a Realm
 * model. As in the other models here, each public accessor calls the realmGet$ or realmSet$ method
 * from TrackRecordRealmProxyInterface, letting a managed proxy redirect reads and writes to the
 * database.
 */
package com.drasarix.solomusicplayerpro.model.data;

import io.realm.TrackRecordRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

public class TrackRecord extends RealmObject implements TrackRecordRealmProxyInterface {
    private String title;
    /**
     * No bounds are checked on the rating; any short is stored exactly as given.
     */
    private short rating;
    /**
     * Each tag is a ShortValue wrapper because this list holds Realm objects. On a new instance
     * the list is null until setTags runs.
     */
    private RealmList<ShortValue> tags;
    private boolean favorite;

    public short getRating() {
        return realmGet$rating();
    }

    /**
     * Takes a short; an int literal needs a cast.
     */
    public void setRating(short rating) {
        realmSet$rating(rating);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public boolean isFavorite() {
        return realmGet$favorite();
    }

    public void setFavorite(boolean favorite) {
        realmSet$favorite(favorite);
    }

    public RealmList<ShortValue> getTags() {
        return realmGet$tags();
    }

    public void setTags(RealmList<ShortValue> tags) {
        realmSet$tags(tags);
    }

    //Getters and setters required by Realm

    @Override
    public void realmSet$tags(RealmList<ShortValue> tags) {
        this.tags = tags;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$rating(short rating) {
        this.rating = rating;
    }

    @Override
    public void realmSet$favorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public short realmGet$rating() {
        return rating;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public boolean realmGet$favorite() {
        return favorite;
    }

    @Override
    public RealmList<ShortValue> realmGet$tags() {
        return tags;
    }
}
