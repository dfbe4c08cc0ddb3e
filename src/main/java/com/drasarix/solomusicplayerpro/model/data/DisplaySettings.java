package com.drasarix.solomusicplayerpro.model.data;

import io.realm.ar;
import io.realm.RealmObject;

/**
 * e(boolean) writes compact but e() reads animated, and f(boolean) writes highlighted but f()
 * reads compact; match setters to getters by field.
 */
public class DisplaySettings extends RealmObject implements ar {
    /**
     * A new instance has scale 0 and every flag false until set.
     */
    private short scale;

    private boolean animated;
    private boolean compact;
    private boolean highlighted;

    public boolean isAnimated() {
        return e();
    }

    public void setAnimated(boolean animated) {
        d(animated);
    }

    public boolean isCompact() {
        return f();
    }

    public void setCompact(boolean compact) {
        e(compact);
    }

    public boolean isHighlighted() {
        return g();
    }

    public void setHighlighted(boolean highlighted) {
        f(highlighted);
    }

    public short getScale() {
        return h();
    }

    public void setScale(short scale) {
        b(scale);
    }

    //Getters/setters required by Realm

    @Override
    public void b(short scale) {
        this.scale = scale;
    }

    @Override
    public void d(boolean animate) {
        this.animated = animate;
    }

    @Override
    public void e(boolean compact) {
        this.compact = compact;
    }

    @Override
    public boolean e() {
        return animated;
    }

    @Override
    public void f(boolean highlight) {
        this.highlighted = highlight;
    }

    @Override
    public boolean f() {
        return compact;
    }

    @Override
    public boolean g() {
        return highlighted;
    }

    @Override
    public short h() {
        return scale;
    }
}
