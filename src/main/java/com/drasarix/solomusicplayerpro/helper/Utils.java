/*
 * Static helpers for screen size, duration text, string emptiness, system bar heights and bitmap
 * decoding at reduced size. Screen size comes from the system Resources, not from an activity's.
 * Both decode methods use one two-pass pattern: a bounds-only decode reads the image size,
 * calculateInSampleSize picks a power-of-two divisor, and a second decode loads the pixels at that
 * reduced size.
 */
package com.drasarix.solomusicplayerpro.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Utils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * 65,000 ms gives "1:05" and 600,000 gives "10:00". The hour part appears only from 3,600,000
     * ms up, with the minutes then in two digits: 3,965,000 gives "1:06:05".
     */
    public static String formatDuration(long time) {
        int hour = (int) (time / 3600000);
        // The remainder is cast to int before the division, which is safe because any remainder
        // below 3,600,000 fits in an int.
        int minute = (int) (time % 3600000) / 60000;
        int second = (int) (time % 3600000 % 60000 / 1000);
        String hourString = hour > 0 ? "" + hour + ":" : "";
        String minuteString = (hour > 0 && minute < 10 ? "0" : "") + minute + ":";
        String secondString = second < 10 ? "0" + second : "" + second;
        return hourString + minuteString + secondString;
    }

    /**
     * Truncates toward zero, so 119,999 ms gives 1.
     */
    public static int millisToMinutes(long millis) {
        return (int) (millis / 60000);
    }

    /**
     * Whitespace counts as empty, so "  " gives true, as does null.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() <= 0;
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimension, so the method returns 0
        // instead of throwing Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static Bitmap decodeSampledFile(String filePath, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        // A null or "" path returns null without reading the file, and a file that cannot be
        // decoded also makes decodeFile return null.
        if (filePath != null && !filePath.equals("")) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            // This flag must be reset before the second pass. Otherwise that decode would again
            // read only the bounds and return null with no pixels.
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(filePath, options);
        }
        return bitmap;
    }

    public static Bitmap decodeSampledResource(Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    // Largest power of two that keeps both half-dimensions above the requested size
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // 4000×3000 requested at 1000×1000 has halves 2000×1500. At 1 both halves exceed the
        // request, so the size doubles to 2, then 750 is not above 1000 and the loop stops: the
        // image decodes at 2000×1500. An image no larger than the request in either dimension
        // gives 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
