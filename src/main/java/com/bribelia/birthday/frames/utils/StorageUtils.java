/*
 * Helpers for files on shared external storage and in the app's external cache. They check storage
 * state, locate the app's public folder and a hidden cache under it, and place marker files that
 * keep caches out of media scans. They also clear the cache on a background task, resolve a
 * content Uri to a file path, save bitmaps as JPEG, and build timestamped file names. Most errors
 * are printed and either ignored or turned into a null return, and getNewAppsFile and
 * createNewFile return null when storage is not writable.
 */
package com.bribelia.birthday.frames.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.bribelia.birthday.frames.AppConfigs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StorageUtils {
    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only a read-write mount counts here; MEDIA_MOUNTED_READ_ONLY is accepted only by the
        // read check below.
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /* Checks if external storage is available to at least read */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY .equals(state));
    }

    public static File getPublicDirectory() {
        File sdcard = Environment.getExternalStorageDirectory();
        // The folder is not created here; the mkdirs call in getAppCacheDir creates it together
        // with .cache.
        return new File(sdcard, AppConfigs.getInstance().APP_FOLDER);
    }

    public static File getAppCacheDir() {
        File dir = getPublicDirectory();
        File cacheDir = new File(dir, ".cache");
        if(!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // The marker is created only once; if creation fails, the error is logged and the
        // directory is still returned.
        File noscanFile = new File(cacheDir, ".noscan");
        if(!noscanFile.exists()) {
            try {
                noscanFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cacheDir;
    }

    public static File getCacheDirectory(Context appContext) {
        File dir = appContext.getExternalCacheDir();
        try {
            // .nomedia is the marker the Android media scanner honours. createNewFile returns
            // false for an existing file, so repeated calls leave the markers as they are.
            File f = new File(dir.getAbsolutePath()+ File.separator+".nomedia");
            f.createNewFile();

            // Marker file meant to keep media scanners like Gallery away from the cache
            f = new File(dir.getAbsolutePath()+ File.separator + ".noscan");
            f.createNewFile();

            // Marker file meant to keep media scanners and MTP away from the cache
            f = new File(dir.getAbsolutePath() + File.separator +".noscanandnomtp");
            f.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the directory is missing, the marker creation above has already failed with an
        // exception that was logged, so only the bare directory is made here.
        if(!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File newCacheFile(Context appContext, String fileName) {
        // Each call re-runs getCacheDirectory, which recreates any missing markers. The returned
        // file itself is not created.
        return new File(getCacheDirectory(appContext).getAbsolutePath() + File.separator + fileName);
    }

    public static void clearCache(final Context context) {
        // Deletion runs on the AsyncTask's worker thread, and clearCache returns before it
        // finishes.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return clearCacheInBackground(params);
            }

            private void deleteRecursive(File fileOrDirectory) {
                // Only files are deleted and directories are kept, so cache/a.jpg and
                // cache/sub/b.jpg both go but the empty sub folder remains.
                if (fileOrDirectory.isDirectory())
                    for (File child : fileOrDirectory.listFiles())
                        deleteRecursive(child);
                if(fileOrDirectory.isFile()) fileOrDirectory.delete();
            }

            protected Void clearCacheInBackground(Void... params) {
                File file = getCacheDirectory(context);
                deleteRecursive(file);
                // Deleting a directory succeeds only when it is empty, so the cache folder stays
                // whenever it held subfolders.
                file.delete();
                return null;
            }
        }.execute();
    }

    public static String getPathFromUri(Uri contentURI, Context context) {
        String result;
        // The MediaStore DATA column holds the file system path of the image.
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query( contentURI,
                proj,  // Which columns to return
                null,   // WHERE clause; which rows to return (all rows)
                null,       // WHERE clause selection arguments (none)
                null); // Order-by clause (none)
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            // Reads the DATA column of the first row; an empty cursor or a missing column also
            // falls back to the path of the URI.
            int idx = cursor.getColumnIndex(proj[0]);
            result = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : contentURI.getPath();
            cursor.close();
        }
        return result;
    }

    public static File saveBitmap(Bitmap bm, File destination) {
        FileOutputStream out = null;
        File baseDir = destination.getParentFile();
        // Missing parent folders are created first so that opening the output stream does not fail
        // on them.
        if(!baseDir.exists()){
            baseDir.mkdirs();
        }
        try {
            out = new FileOutputStream(destination);
            // Quality 100 is the highest JPEG quality. If compress reports failure, the method
            // returns null, but the stream is still flushed and closed.
            if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                destination = null;
            }
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            destination = null;
        } catch (IOException e) {
            e.printStackTrace();
            destination = null;
            try {
                out.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        }
        // Returns the destination on success and null on any failure; after a failure the file may
        // exist partly written.
        return destination;
    }

    public static File getNewAppsFile() {
        // The stamp is twelve digits, two each for year through second, so two calls within the
        // same second produce the same name.
        String timeStamp = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(new Date());
        File publicDirectory = null;
        if (isExternalStorageWritable()) {
            publicDirectory = getPublicDirectory();
            // Only the path is built; neither the file nor the folder is created.
            return new File(publicDirectory, AppConfigs.getInstance().FILE_PREFIX + timeStamp + ".JPEG");
        }else{
            Log.v("SAVE BITMAP", "CAN'T WRITE TO EXTERNAL STORAGE");
            return null;
        }
    }

    public static File createNewFile(String picName, String picExten) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File image = null;
        if(isExternalStorageWritable()) {
            File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

            try {
                // createTempFile puts random digits between the prefix and the suffix and creates
                // the empty file, so the name is unique. A null extension gives ".tmp", and a
                // missing Pictures folder raises IOException, which leaves image null.
                image = File.createTempFile(imageFileName,
                        picExten,
                        storageDir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return image;
    }

    public static File createUniqueFile(String picName, File dir, String picExten) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The path is picName directly followed by the yyyyMMdd_HHmmss stamp and picExten, with no
        // separator, and nothing is created. Two calls in the same second with the same arguments
        // give the same file.
        return new File(dir, picName + timeStamp + picExten);
    }
}
