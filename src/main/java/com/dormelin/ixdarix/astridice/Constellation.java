/*
 * Holds one constellation's name, zodiac index, image resource and sort order, and lets Android
 * pass it between components as a Parcelable.
 */
package com.dormelin.ixdarix.astridice;

import android.os.Parcel;
import android.os.Parcelable;

public class Constellation implements Parcelable {

    public String name;

    public int zodiacIndex;

    public int imageRes;

    public int sortOrder;

    public Constellation(String name, int zodiacIndex, int imageRes, int sortOrder) {
        super();
        this.name = name;
        this.zodiacIndex = zodiacIndex;
        this.imageRes = imageRes;
        this.sortOrder = sortOrder;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getName() {
        return name;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getZodiacIndex() {
        return zodiacIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back in the same
     * order, so adding or reordering a field means changing both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(zodiacIndex);
        dest.writeInt(imageRes);
        dest.writeInt(sortOrder);
    }

    public static final Creator<Constellation> CREATOR = new Creator<Constellation>() {
        @Override
        public Constellation createFromParcel(Parcel source) {
            return new Constellation(source);
        }

        @Override
        public Constellation[] newArray(int size) {
            return new Constellation[size];
        }
    };

    /**
     * Rebuilds the object from a parcel made by writeToParcel; CREATOR calls it.
     */
    public Constellation(Parcel in) {
        name = in.readString();
        zodiacIndex = in.readInt();
        imageRes = in.readInt();
        sortOrder = in.readInt();
    }
}
