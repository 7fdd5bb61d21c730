/*
 * Data record for one sticker, holding its image and thumbnail paths, metadata and owning category
 * id; a new item starts visible.
 */
package com.bribelia.birthday.frames.models;

public class StickerItem {
    public int    id;
    public String hashCode;
    public String thumbnail;
    public String image;
    public String name;
    public int    fileSize;
    public int    priority;
    public int    categoryId;  // StickerItem belong to section category
    public boolean visible;

    public StickerItem () {
        visible = true;
    }
}
