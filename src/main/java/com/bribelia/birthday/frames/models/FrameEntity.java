/*
 * Holds a frame's image path, thumbnail path and orientation, and makes them Parcelable so a frame
 * can travel in an Intent or Bundle. CREATOR rebuilds instances through the private Parcel
 * constructor.
 */
package com.bribelia.birthday.frames.models;

import android.os.Parcel;
import android.os.Parcelable;

public class FrameEntity implements Parcelable {
    public String path;
    public String thumb;
    public int    orientation;

    public FrameEntity (){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.thumb);
        dest.writeInt(this.orientation);
    }

    public static final Creator<FrameEntity> CREATOR = new Creator<FrameEntity>() {
        @Override
        public FrameEntity createFromParcel(Parcel in) {
            return new FrameEntity(in);
        }

        @Override
        public FrameEntity[] newArray(int size) {
            return new FrameEntity[size];
        }
    };

    /**
     * Reads path, thumb and orientation in exactly the order writeToParcel writes them; changing
     * the order on only one side would shift the values.
     */
    private FrameEntity(Parcel in) {
        this.path = in.readString();
        this.thumb = in.readString();
        this.orientation = in.readInt();
    }
}
