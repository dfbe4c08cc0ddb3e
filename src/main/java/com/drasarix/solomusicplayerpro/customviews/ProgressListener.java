/*
 * Callback interface that receives a progress value as an int.
 */
package com.drasarix.solomusicplayerpro.customviews;

public interface ProgressListener {
    public void onProgressChanged(int progress);
}
