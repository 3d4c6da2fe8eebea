/*
 * Adds no fields to UserInfo and supplies its own CREATOR, so reading from a parcel gives back an
 * AugurInfo. The parcel layout is whatever UserInfo reads and writes.
 */
package com.dormelin.ixdarix.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AugurInfo extends UserInfo {

    public static final Parcelable.Creator<AugurInfo> CREATOR = new Parcelable.Creator<AugurInfo>() {
        @Override
        public AugurInfo createFromParcel(Parcel in) {
            return new AugurInfo(in);
        }

        @Override
        public AugurInfo[] newArray(int size) {
            return new AugurInfo[size];
        }
    };

    public AugurInfo() {
    }

    public AugurInfo(Parcel in) {
        super(in);
    }
}
