package com.drasarix.solomusicplayerpro.model.data;

import io.realm.ba;
import io.realm.bt;
import io.realm.RealmObject;

/**
 * Every setter is named b and picked by argument type: short for rating, String for title, boolean
 * for favorite, bt for tags.
 */
public class TrackRecord extends RealmObject implements ba {
    private String title;
    private short rating;
    private bt<ShortValue> tags;
    private boolean favorite;

    public short getRating() {
        return e();
    }

    /**
     * Takes a short; an int literal needs a cast, as no b overload accepts int.
     */
    public void setRating(short rating) {
        b(rating);
    }

    public String getTitle() {
        return f();
    }

    public void setTitle(String title) {
        b(title);
    }

    public boolean isFavorite() {
        return g();
    }

    public void setFavorite(boolean favorite) {
        b(favorite);
    }

    public bt<ShortValue> getTags() {
        return h();
    }

    public void setTags(bt<ShortValue> tags) {
        b(tags);
    }

    //Getters and setters required by Realm

    @Override
    public void b(bt<ShortValue> tags) {
        this.tags = tags;
    }

    @Override
    public void b(String title) {
        this.title = title;
    }

    @Override
    public void b(short rating) {
        this.rating = rating;
    }

    @Override
    public void b(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public short e() {
        return rating;
    }

    @Override
    public String f() {
        return title;
    }

    @Override
    public boolean g() {
        return favorite;
    }

    @Override
    public bt<ShortValue> h() {
        return tags;
    }
}
