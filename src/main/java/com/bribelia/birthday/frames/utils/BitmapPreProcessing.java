/*
 * Static helpers that each return a new bitmap derived from a source bitmap. makeBorder copies the
 * image into a larger canvas and strokes a coloured frame around it. ShadowBitmap extracts a
 * blurred alpha outline of the image, draws the image over a copy of that outline, and recycles
 * the source, so callers must not use the source afterwards.
 */
package com.bribelia.birthday.frames.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;

public class BitmapPreProcessing {
    /**
     * Returns a new bitmap larger by 2 * borderSize in each dimension, e.g. 100x80 with border 5
     * gives 110x90. The image is drawn at (borderSize, borderSize) and the stroke fills the margin
     * around it.
     */
    public static Bitmap makeBorder(Bitmap bmp, int borderSize, int borderColor) {
        final Bitmap outputBitmap = Bitmap.createBitmap(bmp.getWidth() + borderSize * 2, bmp.getHeight() + borderSize * 2, bmp.getConfig());
        final Canvas canvas = new Canvas(outputBitmap);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        final RectF rectF = new RectF(rect);
        rectF.offset(borderSize, borderSize);
        // A corner radius of 0 makes every drawRoundRect here draw a plain rectangle.
        final float roundPx = 0;

        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawARGB(0, 0, 0, 0);
        // The opaque white fill covers only the image area, so the SRC_IN draw below keeps bitmap
        // pixels inside that area while the margin stays transparent until the stroke is drawn.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, rect, rectF, paint);

        // draw border
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setXfermode(null);
        paint.setStrokeWidth(borderSize);
        // A stroke is centred on its rectangle, so growing the rectangle by half the border puts
        // the whole stroke in the margin. With border 10 and a 100 px image placed at 10..110, the
        // rectangle becomes 5..115, and the stroke covers 0..10 and 110..120 of the 120 px output.
        rectF.inset(-borderSize / 2f, -borderSize / 2f);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        return outputBitmap;
    }
    
    @SuppressLint("NewApi")
    public static Bitmap ShadowBitmap(Bitmap bm){ 
        Bitmap shadow = null;
        try {
            int sizeBlur = 7;
            // An OUTER blur keeps only the blurred halo outside the shape's edges, here with a
            // radius of 7.
            BlurMaskFilter blurFilter = new BlurMaskFilter(sizeBlur, BlurMaskFilter.Blur.OUTER);
            Paint paint = new Paint();
            paint.setMaskFilter(blurFilter);
            int[] Offsets = new int[2];
            // Offsets receives the position of the mask's top-left corner relative to the source
            // bitmap. Drawing the source at the negated offsets below puts it back in place inside
            // the larger mask.
            Bitmap mask = bm.extractAlpha(paint, Offsets);
                
            // extractAlpha gives an alpha-only bitmap, so a mutable ARGB_8888 copy is made to draw
            // colour pixels onto with a Canvas.
            shadow = mask.copy(Bitmap.Config.ARGB_8888,true);

            // setPremultiplied exists only from KitKat on, hence the version checks and the NewApi
            // suppression.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (!shadow.isPremultiplied()) {
                    shadow.setPremultiplied(true);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (!mask.isPremultiplied()) {
                    mask.setPremultiplied(true);
                }
            }

            Canvas canvas_shd = new Canvas(shadow);
            canvas_shd.drawBitmap(bm, -(Offsets[0]), -(Offsets[1]), null);
            // The source bitmap is recycled here, so callers must keep no further use of bm.
            bm.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields null. The source is recycled only if the code got past the
            // drawing step.
            shadow = null;
        }
        
        return shadow;
    }
}
