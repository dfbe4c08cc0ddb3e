/*
 * Caches a genre row's child views so GenreAdapter.getView can rebind a recycled row without
 * repeated findViewById calls.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.customviews.MyTextView;

public class GenreViewHolder {
    LinearLayout layout;
    RelativeLayout leftHandle;
    MyTextView genreName, songCount;
}
