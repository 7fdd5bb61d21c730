/*
 * Runs before any activity and fills the shared AppConfigs with the screen width in pixels, the
 * sans-serif typeface, and the sticker categories read from assets.
 */
package com.bribelia.birthday.frames;

import android.app.Application;
import android.graphics.Typeface;

import com.bribelia.birthday.frames.assets.StickerRepository;

import java.io.IOException;

/**
 * Fills AppConfigs once when the app starts.
 */
public class FramesApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfigs configs = AppConfigs.getInstance();
        configs.deviceW = getResources().getDisplayMetrics().widthPixels;
        configs.APP_TYPE_FACE = Typeface.SANS_SERIF;
        try {
            // If reading throws IOException, the trace is printed and stickers keeps the empty
            // list AppConfigs starts with.
            configs.stickers = StickerRepository.getStickers(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
