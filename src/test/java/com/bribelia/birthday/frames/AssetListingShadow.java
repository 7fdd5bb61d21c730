/*
 * Robolectric shadow of AssetManager that makes listing an asset folder return only the names
 * directly in it, as the loaders expect on a device.
 */
package com.bribelia.birthday.frames;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Host fix, named in robolectric.properties: Robolectric lists the files of an apk's asset
 * sub-folders as "folder/file", where Android lists only the folder's own entries ("folder").
 */
@Implements(AssetManager.class)
public class AssetListingShadow extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        Set<String> names = new LinkedHashSet<>();
        for (String entry : ShadowArscAssetManager10.nativeList(ptr, path)) {
            // For example, "02.party/confetti_orange.png" and "02.party/star_purple.png" both
            // become "02.party"; the LinkedHashSet drops the repeat and keeps first-seen order.
            names.add(entry.split("/")[0]);
        }
        return names.toArray(new String[0]);
    }

    @Resetter
    public static void reset() {
        ShadowArscAssetManager10.reset();
    }
}
