package com.drasarix.solomusicplayerpro.transforms;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

//Provides circular image for the music album art
public class CircleCropTransform extends BitmapTransformation {

    /**
     * Output is a square of the source's shorter side, with everything outside the inscribed
     * circle transparent.
     */
    public CircleCropTransform(Context context) { super(context); }

    /**
     * outWidth and outHeight are not used; the size comes from the source.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    private static Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        //Convert the bitmap image into the circular image
        if (source == null) return null;

        //Getting the dimension of the newBitmap to circular image
        int size = Math.min(source.getWidth(), source.getHeight());
        int widthAdjust = (source.getWidth() - size) / 2;
        int heightAdjust = (source.getHeight() - size) / 2;

        //Giving circular treatment to the bitmap image
        Bitmap bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // Falls back to a new bitmap when the pool has none of this size and config.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        //Canvas to draw the circular bitmap on
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        Rect bitmapRect = new Rect(0, 0, size, size);

        //Bounds of the circle
        RectF rect = new RectF(bitmapRect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);

        //Canvas.drawOval
        paint.setColor(Color.RED);
        // The red oval is only a coverage mask; SRC_IN below keeps source pixels only inside it.
        canvas.drawOval(rect, paint);

        //Canvas.drawBitmap
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Takes the centre square of the source, so a 400 by 300 image gives its middle 300 by
        // 300.
        canvas.drawBitmap(source, new Rect(widthAdjust, heightAdjust, widthAdjust + size, heightAdjust + size), bitmapRect, paint);
        return bitmap;
    }

    /**
     * Every instance returns the same identifier, the class name.
     */
    @Override
    public String getId() {
        return this.getClass().getName();
    }
}
