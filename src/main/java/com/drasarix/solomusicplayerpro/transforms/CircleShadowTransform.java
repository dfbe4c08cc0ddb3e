package com.drasarix.solomusicplayerpro.transforms;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops the image to a circle and surrounds it with a soft translucent shadow.
 */
public class CircleShadowTransform extends BitmapTransformation{

    public CircleShadowTransform(Context context) {
        super(context);
    }

    /**
     * The result's size follows the source's shorter side plus the shadow margin, not outWidth or
     * outHeight.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return createShadow(pool, toTransform);
    }

    private static Bitmap createShadow(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap bm = cropCircle(pool, source);
        if (bm == null) return null;

        // Also sets how far the shadow spreads outside the circle.
        int radius = 10; //blur radius

        //Paint for drawing the shadow
        Paint ovalPaint = new Paint();
        ovalPaint.setAntiAlias(true);
        // Alpha 50 of 255, about 20% opaque black, drawn over the cropped image itself.
        ovalPaint.setColor(Color.argb(50, 0, 0, 0));
        ovalPaint.setXfermode(new Xfermode());

        //Draw oval onto the image we will apply
        Canvas ovalCanvas = new Canvas(bm);    //instance on which the drawing happens
        Rect rect = new Rect(0, 0, bm.getWidth(), bm.getHeight());

        //draw circle
        RectF oval = new RectF(rect);
        ovalCanvas.drawOval(oval, ovalPaint);

        //Filter for blur effect
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER);
        // OUTER keeps only the blur outside the shape, so the inside of the circle stays clear for
        // the image drawn on top.
        Paint blurPaint = new Paint();
        blurPaint.setMaskFilter(blurMaskFilter);

        //Paint Blurred image; offset receives the position of the blurred alpha
        int[] offset = new int[2];
        // The extracted alpha grows by the blur, and offset holds its origin relative to bm,
        // negative when the blur spreads outward.
        Bitmap blurImg = bm.extractAlpha(blurPaint, offset);
        // extractAlpha yields an ALPHA_8 bitmap; the mutable ARGB_8888 copy can take a Canvas and
        // the colored image.
        Bitmap shadowBitmap = blurImg.copy(Bitmap.Config.ARGB_8888, true);

        blurImg.recycle();  //Recycling of blurImg as it was created from bm
        // setPremultiplied exists only from KitKat on.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
            if (!shadowBitmap.isPremultiplied()) {
                shadowBitmap.setPremultiplied(true);
            }
        }

        //Drawing the source image back up onto the final result
        Canvas finalCanvas = new Canvas(shadowBitmap);
        // Drawing at minus the offset puts the circle back in the middle of the shadow.
        finalCanvas.drawBitmap(bm, -offset[0], -offset[1], null);

        // bm must not be used after this; only shadowBitmap leaves the method.
        bm.recycle();   //Recycling of bm as it was created from cropCircle which is independent source

        return shadowBitmap;
    }

    //Cropping the circular effect for the blur image
    private static Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        //Getting the dimension of the newBitmap to circular image
        int size = Math.min(source.getWidth(), source.getHeight());
        int widthAdjust = (source.getWidth() - size) / 2;
        int heightAdjust = (source.getHeight() - size) / 2;

        //Giving circular treatment to the bitmap image
        Bitmap bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // When the pool has no bitmap, a new one of the same size is made.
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
        // Red only marks the circle; with SRC_IN the source replaces it wherever the oval has
        // coverage, so the color never shows.
        canvas.drawOval(rect, paint);

        //Canvas.drawBitmap
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Copies the centre size by size region of the source, e.g. the middle 300 by 300 of a 400
        // by 300 image.
        canvas.drawBitmap(source, new Rect(widthAdjust, heightAdjust, widthAdjust + size, heightAdjust + size), bitmapRect, paint);
        return bitmap;
    }

    /**
     * The class name serves as the identifier, so all instances count as the same transformation.
     */
    @Override
    public String getId() {
        return this.getClass().getName();
    }
}
