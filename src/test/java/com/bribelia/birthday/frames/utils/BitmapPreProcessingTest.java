/*
 * Pixel tests of BitmapPreProcessing, run with native graphics so getPixel reads real drawing.
 * makeBorder must add a solid border of the given width on every side. ShadowBitmap must return a
 * larger bitmap that still shows the image at its centre.
 */
package com.bribelia.birthday.frames.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapPreProcessingTest {
    private static Bitmap filled(int width, int height, int color) {
        // ARGB_8888, so getPixel returns the exact Color constants that the test compares against.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void makeBorderGrowsByTwiceTheBorderAndDrawsItAroundTheImage() {
        // A 100x80 image with a border of 5 grows to 110x90, since 5 is added on each side.
        Bitmap bordered = BitmapPreProcessing.makeBorder(filled(100, 80, Color.RED), 5, Color.BLUE);

        assertEquals(110, bordered.getWidth());
        assertEquals(90, bordered.getHeight());
        // (1,40) lies in the left 5-pixel band, so it is blue; (50,40) is inside the image.
        assertEquals(Color.BLUE, bordered.getPixel(1, 40));
        assertEquals(Color.RED, bordered.getPixel(50, 40));
        // The image spans 5 to 104 across and 5 to 84 down, so (104,84) is its last pixel, while
        // (108,88) lies in the bottom-right border.
        assertEquals(Color.RED, bordered.getPixel(104, 84));
        assertEquals(Color.BLUE, bordered.getPixel(108, 88));
    }

    @Test
    public void shadowBitmapIsLargerAndKeepsTheImage() {
        Bitmap shadow = BitmapPreProcessing.ShadowBitmap(filled(20, 20, Color.RED));

        assertTrue(shadow.getWidth() > 20 && shadow.getHeight() > 20);
        // Only the growth and the centre pixel are fixed; the exact added size is left free.
        assertEquals(Color.RED, shadow.getPixel(shadow.getWidth() / 2, shadow.getHeight() / 2));
    }
}
