/*
 * Keeps one process-wide AppConfigs, created on the first getInstance call, that holds fixed asset
 * and file-naming constants plus three fields filled at start-up. Until FramesApplication.onCreate
 * runs, those fields keep their defaults: a null typeface, an empty sticker list and a width of
 * zero.
 */
package com.bribelia.birthday.frames;

import android.graphics.Typeface;

import com.bribelia.birthday.frames.models.StickerCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide settings, and the values FramesApplication fills once when the app starts.
 */
public class AppConfigs {
    private static AppConfigs instance;

    public final String FRAME_PATH = "frames";
    public final String ASSET_STICKERS_DIR = "stickers";
    // Picasso loads assets from this prefix.
    public final String ASSET_FILE_PREFIX = "file:///android_asset/";
    public final String APP_FOLDER = "BirthdayFrames";
    public final String FILE_PREFIX = "BirthdayFrame_";

    public Typeface APP_TYPE_FACE;
    public List<StickerCategory> stickers = new ArrayList<>();
    public int deviceW;

    private AppConfigs() {
    }

    /**
     * Synchronized, so two threads that call this first still share one instance.
     */
    public static synchronized AppConfigs getInstance() {
        if (instance == null) {
            instance = new AppConfigs();
        }
        return instance;
    }
}
