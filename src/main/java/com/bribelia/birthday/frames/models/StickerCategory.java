/*
 * A sticker category with its display data and its own list of stickers; a new category starts
 * visible with an empty list.
 */
package com.bribelia.birthday.frames.models;

import java.util.ArrayList;
import java.util.List;

public class StickerCategory {
    public int    id;
    public String thumbnail;
    public String name;
    public int    priority;
    public List<StickerItem> stickers;
    public boolean visible;
    public StickerCategory () {
        stickers = new ArrayList<>();
        visible  = true;
    }

    public void addSticker (StickerItem item) {
        // Copies the category's current id onto the item, so id should be set before any stickers
        // are added.
        item.categoryId = this.id;
        stickers.add(item);
    }
}
