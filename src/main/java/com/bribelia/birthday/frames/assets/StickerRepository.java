/*
 * Builds the sticker catalogue from the asset sticker folder: each non-empty subfolder becomes a
 * category, and each file inside it becomes a sticker item with a loadable asset path.
 */
package com.bribelia.birthday.frames.assets;

import android.content.Context;
import android.content.res.AssetManager;

import com.bribelia.birthday.frames.AppConfigs;
import com.bribelia.birthday.frames.models.StickerCategory;
import com.bribelia.birthday.frames.models.StickerItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StickerRepository {

    public static List<StickerCategory> getStickers(Context context) throws IOException {
        List<StickerCategory> categories = new ArrayList<>();
        AssetManager assets = context.getAssets();
        // An IOException while listing the top folder reaches the caller; a failure inside one
        // subfolder is only logged and that folder is skipped.
        String[] dirs = assets.list(AppConfigs.getInstance().ASSET_STICKERS_DIR);

        for (int i = 0; i < dirs.length; i++) {
            try {
                String assetDir = AppConfigs.getInstance().ASSET_STICKERS_DIR + File.separator + dirs[i];
                String[] stickers = assets.list(assetDir);

                if (stickers != null && stickers.length > 0) {
                    StickerCategory category = new StickerCategory();
                    // The id is the folder's index in the listing, so skipped folders leave gaps,
                    // for example ids 0 and 2.
                    category.id = i;
                    // The name is the text after the first dot, so "01.Hearts" gives "Hearts"; a
                    // name with no dot throws, and the folder is skipped.
                    category.name = dirs[i].split("\\.")[1];
                    for (int j = 0; j < stickers.length; j++) {
                        StickerItem item = new StickerItem();
                        item.image = AppConfigs.getInstance().ASSET_FILE_PREFIX + assetDir + File.separator + stickers[j];
                        category.addSticker(item);
                    }
                    categories.add(category);
                }
            } catch (Exception fileEx) {
                fileEx.printStackTrace();
            }
        }
        return categories;
    }
}
