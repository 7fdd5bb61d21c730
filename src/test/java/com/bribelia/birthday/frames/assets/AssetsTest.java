/*
 * Tests of reading the bundled assets. FrameLoader turns each file in frames into a FrameEntity
 * with an asset URI and an orientation taken from its name. StickerRepository turns each numbered
 * folder under stickers into a StickerCategory of sticker URIs. FrameEntity survives a write to
 * and read from a Parcel with all three fields intact.
 */
package com.bribelia.birthday.frames.assets;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Parcel;

import com.bribelia.birthday.frames.models.FrameEntity;
import com.bribelia.birthday.frames.models.StickerCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void framesGetPathAndOrientationFromTheirFileNames() {
        List<FrameEntity> frames = new FrameLoader(context).readFramesFromAsset();

        // Three frames in file-name order; frame_01_pink gets portrait and frame_03_landscape_blue
        // gets landscape.
        assertEquals(3, frames.size());
        assertEquals("file:///android_asset/frames/frame_01_pink.png", frames.get(0).path);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, frames.get(0).orientation);
        assertEquals("file:///android_asset/frames/frame_03_landscape_blue.png", frames.get(2).path);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, frames.get(2).orientation);
    }

    @Test
    public void stickerFoldersBecomeCategoriesNamedAfterTheDot() throws Exception {
        // Relies on AssetListingShadow, so listing stickers yields folder names rather than
        // folder/file entries.
        List<StickerCategory> categories = StickerRepository.getStickers(context);

        assertEquals(2, categories.size());
        // The second folder, 02.party, becomes a category with id 1 and the name after the dot.
        StickerCategory party = categories.get(1);
        assertEquals(1, party.id);
        assertEquals("party", party.name);
        assertEquals(2, party.stickers.size());
        // Each sticker's image is the full asset URI including its folder, and its categoryId
        // equals its category's id; confetti_orange is listed before star_purple.
        assertEquals("file:///android_asset/stickers/02.party/confetti_orange.png", party.stickers.get(0).image);
        assertEquals(1, party.stickers.get(0).categoryId);
        assertEquals(3, categories.get(0).stickers.size());
    }

    @Test
    public void frameSurvivesAParcel() {
        FrameEntity frame = new FrameEntity();
        frame.path = "file:///android_asset/frames/a.png";
        frame.thumb = "thumb";
        frame.orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Parcel parcel = Parcel.obtain();
        frame.writeToParcel(parcel, 0);
        // Rewinds the parcel so CREATOR reads from the start; otherwise it would read past the
        // written data.
        parcel.setDataPosition(0);

        FrameEntity copy = FrameEntity.CREATOR.createFromParcel(parcel);

        assertEquals(frame.path, copy.path);
        assertEquals(frame.thumb, copy.thumb);
        assertEquals(frame.orientation, copy.orientation);
    }
}
