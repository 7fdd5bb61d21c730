/*
 * Test helpers: until alternates advancing the paused main looper with short real sleeps, so work
 * on background threads can post its results back, then asserts the condition. imagesShown counts
 * list rows whose image view holds a drawable.
 */
package com.bribelia.birthday.frames;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper, with short sleeps for background threads, until a condition holds. */
public class Waits {
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each advancing 50 ms of looper time and sleeping 10 ms: about 5 s of
        // real time and 25 s of looper time before giving up.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // The condition is checked once more, so one that turns true on the last round still
        // passes.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** How many rows of the list show an image in their ImageView imageId. */
    public static int imagesShown(RecyclerView list, int imageId) {
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row must hold an ImageView with this id; otherwise findViewById returns null
            // and the next line throws.
            ImageView image = (ImageView) list.getChildAt(i).findViewById(imageId);
            if (image.getDrawable() != null) shown++;
        }
        return shown;
    }
}
