/*
 * Keeps one Typeface per asset file name in a static map, loading it from the assets' fonts folder
 * on first request and reusing it after.
 */
package com.drasarix.solomusicplayerpro.customviews;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {

    private static HashMap<String, Typeface> cache = new HashMap<>();

    //This class is used to get fast access to fonts
    public static Typeface loadTypeface(Context context, String fileName) {
        Typeface font = cache.get(fileName);

        if (font == null) {
            try {
                font = Typeface.createFromAsset(context.getAssets(), "fonts/" + fileName);
                cache.put(fileName, font);
            } catch (Exception e) {
                // A failed load is not cached, so the next call for this name tries the asset
                // again.
                return null;
            }
        }
        return font;
    }
}
