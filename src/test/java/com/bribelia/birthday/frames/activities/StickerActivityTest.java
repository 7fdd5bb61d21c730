/*
 * One test of the sticker picker. It checks that there are two tabs titled in upper case, the
 * first grid shows three stickers, and tapping one finishes the activity with RESULT_OK and the
 * sticker's asset URI in STICKER_PATH, the extra EditorActivity reads.
 */
package com.bribelia.birthday.frames.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.bribelia.birthday.frames.R;
import com.bribelia.birthday.frames.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerActivityTest {
    @Test
    public void tabsShowTheCategoriesAndATapReturnsTheStickerPath() throws Exception {
        StickerActivity activity = Robolectric.buildActivity(StickerActivity.class).setup().get();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The titles are upper case, while AssetsTest reads the category name as lower-case
        // "party".
        assertEquals("BIRTHDAY", pager.getAdapter().getPageTitle(0));
        assertEquals("PARTY", pager.getAdapter().getPageTitle(1));

        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.stickerGrid);
        // Three images match the three stickers that AssetsTest counts in the first category.
        Waits.until(() -> Waits.imagesShown(grid, R.id.stickerimg) == 3);
        // The second sticker of 01.birthday is gift_green.png, so the expected path keeps the
        // folder's numeric prefix even though the category name drops it.
        grid.getChildAt(1).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("file:///android_asset/stickers/01.birthday/gift_green.png",
                shadowOf(activity).getResultIntent().getStringExtra("STICKER_PATH"));
    }
}
