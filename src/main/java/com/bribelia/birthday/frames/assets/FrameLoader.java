/*
 * Lists the frame images bundled in the app's assets and turns each file name into a frame entity
 * with a loadable asset path and a screen orientation.
 */
package com.bribelia.birthday.frames.assets;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;

import com.bribelia.birthday.frames.AppConfigs;
import com.bribelia.birthday.frames.models.FrameEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FrameLoader {
    private AssetManager assets;

    public FrameLoader(Context context) {
        this.assets = context.getAssets();
    }

    public List<FrameEntity> readFramesFromAsset() {
        List<FrameEntity> entities = new ArrayList<>();
        String[] files = null;
        try {
            files = this.assets.list(AppConfigs.getInstance().FRAME_PATH);
            for (String fileName : files) {
                FrameEntity entity = new FrameEntity();
                // The path joins the asset file prefix, the frame folder and the file name, which
                // is the form the list adapter hands to Picasso.
                entity.path = AppConfigs.getInstance().ASSET_FILE_PREFIX + AppConfigs.getInstance().FRAME_PATH + File.separator + fileName;
                // The match is case-sensitive: "frame_landscape_1.png" is landscape, while a name
                // spelled "Landscape", or any other name, is portrait.
                if (fileName.contains("landscape")) {
                    entity.orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else
                    entity.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                entities.add(entity);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return entities;
    }
}
