/*
 * Robolectric tests of the editor flow. They cover a tapped frame reaching the editor with the
 * right orientation and image, photo and sticker results landing in layoutPicture, Save writing a
 * JPEG and then offering the share dialog, and Save refusing when storage is not writable.
 * openEditor starts the editor directly from an intent with a hand-built FrameEntity. Asynchronous
 * image loads and the save task are awaited with Waits.until. Shadows supply the gallery and
 * sticker results, the storage state and a registered share target.
 */
package com.bribelia.birthday.frames.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bribelia.birthday.frames.AppConfigs;
import com.bribelia.birthday.frames.R;
import com.bribelia.birthday.frames.Waits;
import com.bribelia.birthday.frames.models.FrameEntity;
import com.bribelia.birthday.frames.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {
    /**
     * Builds the FrameEntity the way FrameLoader's paths look, asset prefix plus file name, and
     * runs the activity through setup; frameFile must exist under assets/frames for the frame
     * image to load.
     */
    private static EditorActivity openEditor(String frameFile, int orientation) {
        FrameEntity frame = new FrameEntity();
        frame.path = "file:///android_asset/frames/" + frameFile;
        frame.orientation = orientation;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
                .putExtra(EditorActivity.EXTRA_FRAME, frame);
        return Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
    }

    @Test
    public void aTappedFrameOpensTheEditorWithIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView frames = (RecyclerView) main.findViewById(R.id.rcvFrames);
        // Exactly three rows, one per bundled frame; any other count times out.
        Waits.until(() -> frames.getChildCount() == 3);
        // The third row is frame_03_landscape_blue; clicking it reaches onFrameClicked, and
        // Robolectric records the started intent instead of launching it.
        frames.getChildAt(2).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), started.getComponent().getClassName());
        FrameEntity frame = started.getParcelableExtra(EditorActivity.EXTRA_FRAME);
        assertEquals("file:///android_asset/frames/frame_03_landscape_blue.png", frame.path);

        // The recorded intent, with its parcelled frame, is used to build a real editor.
        final EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, started).setup().get();
        // Landscape comes from the frame's file name by way of FrameLoader, travels in the parcel,
        // and is applied by setRequestedOrientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, editor.getRequestedOrientation());
        Waits.until(() -> ((ImageView) editor.findViewById(R.id.imgvFrame)).getDrawable() != null);
    }

    @Test
    public void photoAndStickerResultsGoIntoThePicture() throws Exception {
        EditorActivity editor = openEditor("frame_01_pink.png", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, editor.getRequestedOrientation());
        // A real 30x20 green PNG is written to the cache dir so Picasso has a file to decode once
        // getPathFromUri resolves the file URI.
        File photo = new File(editor.getCacheDir(), "photo.png");
        Bitmap green = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        StorageUtils.saveBitmap(green, photo);

        editor.findViewById(R.id.btnPhoto).performClick();
        // The recorded start also holds the request code, which receiveResult uses to route the
        // answer to onActivityResult as REQUEST_PHOTO.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        final ImageView imgvPhoto = (ImageView) editor.findViewById(R.id.imgvPhoto);
        Waits.until(() -> imgvPhoto.getDrawable() != null);

        editor.findViewById(R.id.btnSticker).performClick();
        Intent pickSticker = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(StickerActivity.class.getName(), pickSticker.getComponent().getClassName());
        shadowOf(editor).receiveResult(pickSticker, Activity.RESULT_OK, new Intent()
                .putExtra("STICKER_PATH", "file:///android_asset/stickers/02.party/star_purple.png"));
        FrameLayout picture = (FrameLayout) editor.findViewById(R.id.layoutPicture);
        // Three children means exactly one view was added after the two already there, and it sits
        // at index 2, over them.
        assertEquals(3, picture.getChildCount());
        final ImageView sticker = (ImageView) picture.getChildAt(2);
        Waits.until(() -> sticker.getDrawable() != null);
    }

    @Test
    public void saveWritesThePictureThenSharesIt() throws Exception {
        // The storage state is set before the editor opens, so getNewAppsFile can return a file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final EditorActivity editor = openEditor("frame_02_gold.png", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Waits.until(() -> ((ImageView) editor.findViewById(R.id.imgvFrame)).getDrawable() != null);
        // Without this, the frame could still be part-way through fading in and be saved partly
        // transparent, which would spoil the corner-pixel check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // Picasso's fade-in
        ComponentName app = new ComponentName("org.example.viewer", "org.example.viewer.Share");
        // Registers one activity for image/jpeg sends, so queryIntentActivities returns a single
        // row and that row is the chosen app.
        shadowOf(editor.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(editor.getPackageManager()).addIntentFilterForActivity(app, new IntentFilter(Intent.ACTION_SEND, "image/jpeg"));

        editor.findViewById(R.id.btnSave).performClick();
        // The row text exists only once the background save has finished, share has run and the
        // dialog's list has bound its row.
        Waits.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.share_intent_item_text) != null);
        assertEquals(View.GONE, editor.findViewById(R.id.loading).getVisibility());

        // Exactly one file is expected in the app folder: the one this save wrote.
        File[] saved = new File(Environment.getExternalStorageDirectory(), AppConfigs.getInstance().APP_FOLDER).listFiles();
        assertEquals(1, saved.length);
        Bitmap decoded = BitmapFactory.decodeFile(saved[0].getPath());
        View picture = editor.findViewById(R.id.layoutPicture);
        // The saved image keeps layoutPicture's pixel size, because save sized its bitmap from
        // that container.
        assertEquals(picture.getWidth(), decoded.getWidth());
        assertEquals(picture.getHeight(), decoded.getHeight());
        // The test's message says pixel (3,3) near the corner lies on the gold frame, so a blue
        // channel under 100 shows the frame was drawn rather than a white or empty corner.
        assertTrue("the gold frame is in the picture", Color.blue(decoded.getPixel(3, 3)) < 100);

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((View) dialog.findViewById(R.id.share_intent_item_text).getParent()).performClick();
        Intent sent = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The send went explicitly to the registered component, with the saved file's URI, and the
        // dialog was closed.
        assertEquals(app, sent.getComponent());
        assertEquals(Uri.fromFile(saved[0]), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void saveWithoutWritableStorageSaysSoAndWritesNothing() {
        // With storage unmounted, getNewAppsFile returns null, so save shows the toast and returns
        // before drawing anything.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        EditorActivity editor = openEditor("frame_01_pink.png", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        editor.findViewById(R.id.btnSave).performClick();

        assertEquals(editor.getString(R.string.storage_not_writable), ShadowToast.getTextOfLatestToast());
        // Not even the app folder exists, which shows that nothing was written.
        assertFalse(StorageUtils.getPublicDirectory().exists());
    }
}
