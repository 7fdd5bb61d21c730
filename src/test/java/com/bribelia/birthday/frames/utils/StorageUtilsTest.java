/*
 * Tests of StorageUtils against Robolectric's shadowed Environment. New-file helpers return null
 * unless external storage is mounted writable, and otherwise name files from the app prefix and a
 * 12-digit stamp. The cache dir carries a no-scan marker, saveBitmap writes a decodable JPEG or
 * returns null, and getPathFromUri falls back to the URI's path. clearCache removes the cached
 * files, which the test waits for.
 */
package com.bribelia.birthday.frames.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.bribelia.birthday.frames.AppConfigs;
import com.bribelia.birthday.frames.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StorageUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newAppsFileNeedsWritableStorage() {
        // A read-only mount counts as not writable, so the result is null.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertNull(StorageUtils.getNewAppsFile());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = StorageUtils.getNewAppsFile();
        // The file lies directly in the public directory, whose name is APP_FOLDER.
        assertEquals(StorageUtils.getPublicDirectory(), file.getParentFile());
        assertEquals(AppConfigs.getInstance().APP_FOLDER, file.getParentFile().getName());
        // The name is FILE_PREFIX, exactly twelve digits and ".JPEG"; the prefix is used as a
        // regex unescaped, which works while it holds no regex metacharacters.
        assertTrue(file.getName().matches(AppConfigs.getInstance().FILE_PREFIX + "\\d{12}\\.JPEG"));
    }

    @Test
    public void createNewFileMakesAFileInPicturesOnlyWhenWritable() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // Removed media also gives null.
        assertNull(StorageUtils.createNewFile("unused", ".jpg"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File created = StorageUtils.createNewFile("unused", ".jpg");
        // When storage is mounted, the file really exists afterwards, inside the Pictures folder,
        // named "JPEG_" plus something plus the given suffix; the checks never look for the
        // "unused" argument.
        assertTrue(created.isFile());
        assertEquals(Environment.DIRECTORY_PICTURES, created.getParentFile().getName());
        assertTrue(created.getName().startsWith("JPEG_") && created.getName().endsWith(".jpg"));
    }

    @Test
    public void appCacheDirIsMarkedAgainstMediaScans() {
        File cache = StorageUtils.getAppCacheDir();
        // The cache is .cache inside the app's public folder, and the .noscan marker exists there
        // once the call returns.
        assertEquals(new File(StorageUtils.getPublicDirectory(), ".cache"), cache);
        assertTrue(new File(cache, ".noscan").isFile());
    }

    @Test
    public void saveBitmapWritesAJpegOrReturnsNull() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The test never makes the "new" folder, so saveBitmap creates missing parent folders and
        // returns the destination on success.
        File destination = new File(context.getCacheDir(), "new/picture.JPEG");

        assertEquals(destination, StorageUtils.saveBitmap(bitmap, destination));
        Bitmap decoded = BitmapFactory.decodeFile(destination.getPath());
        // JPEG encoding keeps the 40x30 size.
        assertEquals(40, decoded.getWidth());
        assertEquals(30, decoded.getHeight());

        // A directory as the destination cannot be written, so the result is null rather than an
        // exception.
        assertNull(StorageUtils.saveBitmap(bitmap, context.getCacheDir()));
    }

    @Test
    public void pathFromUriFallsBackToTheUriPathWithoutARow() {
        // For a file URI, the path is taken as it is.
        assertEquals("/sdcard/DCIM/photo.jpg",
                StorageUtils.getPathFromUri(Uri.parse("file:///sdcard/DCIM/photo.jpg"), context));

        // The media provider has no such row: the cursor is empty.
        assertEquals("/external/images/media/7", StorageUtils.getPathFromUri(
                Uri.parse("content://media/external/images/media/7"), context));
    }

    @Test
    public void clearCacheDeletesTheCachedFiles() throws Exception {
        // newCacheFile only names the file (createNewFile returns true only for a new file), and
        // its folder already holds a .nomedia marker.
        final File cached = StorageUtils.newCacheFile(context, "old.jpg");
        assertTrue(cached.createNewFile());
        final File marker = new File(cached.getParentFile(), ".nomedia");
        assertTrue(marker.exists());

        StorageUtils.clearCache(context);

        // clearCache finishes asynchronously, so the test waits until both the cached file and the
        // marker are gone.
        Waits.until(() -> !cached.exists() && !marker.exists());
    }
}
