/*
 * Spinner adapter for presets. It keeps ArrayAdapter's row creation and only recolors each row's
 * text with the current theme's text color.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;

import java.util.List;

class PresetArrayAdapter extends ArrayAdapter {
    final EqualizerActivity activity;

    PresetArrayAdapter(EqualizerActivity activity, Context context, int resource, List objects) {
        super(context, resource, objects);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the given resource layout to have a MyTextView as its root; any other
        // view throws ClassCastException.
        MyTextView v = (MyTextView) super.getView(position, convertView, parent);
        v.setTextColor(ThemeHelper.currentTheme.getTextColor());
        return v;
    }
}
