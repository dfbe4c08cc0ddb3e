/*
 * Callback for a tapped list row, given its view and adapter position.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);

}
