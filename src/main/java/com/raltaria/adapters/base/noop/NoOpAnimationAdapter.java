package com.raltaria.adapters.base.noop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.raltaria.adapters.base.AnimationAdapter;
import com.c.a.a;

/**
 * Adds no animators of its own, so only the base set built by AnimationAdapter plays.
 */
public class NoOpAnimationAdapter extends AnimationAdapter {

    public NoOpAnimationAdapter(final BaseAdapter baseAdapter) {
        super(baseAdapter);
    }

    @Override
    public a[] getExtraAnimators(final ViewGroup parent, final View view) {
        return new a[0];
    }
}
