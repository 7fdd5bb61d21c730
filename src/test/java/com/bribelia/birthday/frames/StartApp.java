/*
 * One Robolectric test that launches MainActivity, waits until the first frame list has rows and
 * every row shows its thumbnail, then draws the whole window into a PNG and prints the page titles
 * and thumbnail count. Native graphics mode makes the drawing produce real pixels. Only the checks
 * in Waits and the file write can fail it.
 */
package com.bribelia.birthday.frames;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bribelia.birthday.frames.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, as the host does it: launches MainActivity, lets the frames load, draws the screen
 * into target/start.png and prints what it holds. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView frames = (RecyclerView) activity.findViewById(R.id.rcvFrames);
        // Rows are awaited first: the second condition alone would pass at once on an empty list,
        // since 0 equals 0.
        Waits.until(() -> frames.getChildCount() > 0);
        Waits.until(() -> Waits.imagesShown(frames, R.id.imgvFrameThumb) == frames.getChildCount());

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the PNG is a full-window capture.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the working directory, and the target folder must
        // already exist; try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println("page " + i + ": " + pager.getAdapter().getPageTitle(i));
        }
        System.out.println("frame thumbnails shown: " + Waits.imagesShown(frames, R.id.imgvFrameThumb));
        System.out.println("screen drawn into target/start.png");
    }
}
