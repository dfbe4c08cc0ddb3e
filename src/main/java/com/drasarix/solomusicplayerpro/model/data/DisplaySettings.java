/*
 * Holds four display preferences as a Realm model: a short scale and three boolean flags. Each
 * public getter and setter calls the matching realmGet$ or realmSet$ accessor from
 * DisplaySettingsRealmProxyInterface. A Realm-managed proxy can override those accessors to read
 * and write the database, while an unmanaged instance just uses the plain fields below.
 */
package com.drasarix.solomusicplayerpro.model.data;

import io.realm.DisplaySettingsRealmProxyInterface;
import io.realm.RealmObject;

public class DisplaySettings extends RealmObject implements DisplaySettingsRealmProxyInterface {
    /**
     * Stored as a short, so callers passing an int must cast it. Values outside -32768 to 32767
     * wrap: for example, (short) 40000 becomes -25536.
     */
    private short scale;

    private boolean animated;
    private boolean compact;
    private boolean highlighted;

    public boolean isAnimated() {
        return realmGet$animated();
    }

    public void setAnimated(boolean animated) {
        realmSet$animated(animated);
    }

    public boolean isCompact() {
        return realmGet$compact();
    }

    public void setCompact(boolean compact) {
        realmSet$compact(compact);
    }

    public boolean isHighlighted() {
        return realmGet$highlighted();
    }

    public void setHighlighted(boolean highlighted) {
        realmSet$highlighted(highlighted);
    }

    public short getScale() {
        return realmGet$scale();
    }

    public void setScale(short scale) {
        realmSet$scale(scale);
    }

    //Getters/setters required by Realm

    @Override
    public void realmSet$scale(short scale) {
        this.scale = scale;
    }

    @Override
    public void realmSet$animated(boolean animate) {
        this.animated = animate;
    }

    @Override
    public void realmSet$compact(boolean compact) {
        this.compact = compact;
    }

    @Override
    public boolean realmGet$animated() {
        return animated;
    }

    @Override
    public void realmSet$highlighted(boolean highlight) {
        this.highlighted = highlight;
    }

    @Override
    public boolean realmGet$compact() {
        return compact;
    }

    @Override
    public boolean realmGet$highlighted() {
        return highlighted;
    }

    @Override
    public short realmGet$scale() {
        return scale;
    }
}
