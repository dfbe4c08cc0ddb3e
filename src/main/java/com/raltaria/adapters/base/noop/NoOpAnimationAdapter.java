/*
 * Adds no animators of its own, so items get only the base fade; setListView accepts a plain
 * ListView and forwards it to setAbsListView.
 */
package com.raltaria.adapters.base.noop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.raltaria.adapters.base.AnimationAdapter;
import com.nineoldandroids.animation.Animator;

public class NoOpAnimationAdapter extends AnimationAdapter {

    public NoOpAnimationAdapter(final BaseAdapter baseAdapter) {
        super(baseAdapter);
    }

    @Override
    public Animator[] getExtraAnimators(final ViewGroup parent, final View view) {
        return new Animator[0];
    }

    public void setListView(final ListView listView) {
        setAbsListView(listView);
    }
}
