/*
 * One test that walks the launcher. It checks that the pager has two titled pages, the frame grid
 * fills with three thumbnails and hides its loading view, and the Credits dialog shows its text in
 * the app typeface and closes on OK.
 */
package com.bribelia.birthday.frames.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bribelia.birthday.frames.AppConfigs;
import com.bribelia.birthday.frames.R;
import com.bribelia.birthday.frames.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    @Test
    public void galleryShowsTheFramesAndCreditsOpenAndClose() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // The count and titles come from the frame_titles string array, so changing that array
        // changes these checks.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Birthday", pager.getAdapter().getPageTitle(0));
        assertEquals("Party", pager.getAdapter().getPageTitle(1));

        // findViewById returns the first rcvFrames in the tree; it is expected to hold the three
        // bundled frames.
        final RecyclerView frames = (RecyclerView) activity.findViewById(R.id.rcvFrames);
        Waits.until(() -> Waits.imagesShown(frames, R.id.imgvFrameThumb) == 3);
        assertEquals(3, frames.getChildCount());
        // The loading view is looked up in the grid's parent, the page's own layout, not the
        // activity's.
        View loading = ((View) frames.getParent()).findViewById(R.id.loading);
        assertEquals(View.GONE, loading.getVisibility());

        activity.findViewById(R.id.btnCredits).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView credit = (TextView) dialog.findViewById(R.id.txtCredit);
        // Only the first 46 characters are compared, the opening line with its newline, so the
        // rest of the credit can change; text shorter than 46 characters makes substring throw.
        assertEquals("Frames and stickers: plain placeholder shapes\n", credit.getText().toString().substring(0, 46));
        // assertSame requires the very Typeface object FramesApplication stored, which
        // Robolectric's run of the application's onCreate puts there.
        assertSame(AppConfigs.getInstance().APP_TYPE_FACE, credit.getTypeface());
        dialog.findViewById(R.id.btnOK).performClick();
        assertFalse(dialog.isShowing());
    }
}
