/*
 * Holds the data for a share: an int mode marked with the ShareMode annotation, thumbnail bytes, a
 * title, a description and a link. It is Parcelable, so it can be written into a Parcel and
 * rebuilt from one. The mode is set by the constructor and can be changed later, while the other
 * fields stay null until their setters run. writeToParcel and the private Parcel constructor form
 * a matched pair that CREATOR uses to rebuild instances.
 */
package com.dormelin.ixdarix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.dormelin.ixdarix.constant.ShareMode;

public class WechatShare implements Parcelable {

    private int shareMode;

    private byte[] thumbData;

    private String title;

    private String description;

    private String shareUrl;

    public WechatShare(@ShareMode int shareMode) {
        this.shareMode = shareMode;
    }

    @ShareMode
    public int getShareMode() {
        return shareMode;
    }

    public byte[] getThumbData() {
        return thumbData;
    }

    public void setThumbData(byte[] thumbData) {
        this.thumbData = thumbData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setShareMode(@ShareMode int shareMode) {
        this.shareMode = shareMode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them back. Reordering
        // or adding a field on only one side would shift every later value.
        dest.writeInt(this.shareMode);
        // A null thumbnail is written as length -1, and createByteArray turns that back into null,
        // so an unset thumbnail round-trips unchanged.
        dest.writeByteArray(this.thumbData);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.shareUrl);
    }

    private WechatShare(Parcel in) {
        this.shareMode = in.readInt();
        this.thumbData = in.createByteArray();
        this.title = in.readString();
        this.description = in.readString();
        this.shareUrl = in.readString();
    }

    public static final Parcelable.Creator<WechatShare> CREATOR = new Parcelable.Creator<WechatShare>() {
        public WechatShare createFromParcel(Parcel source) {
            return new WechatShare(source);
        }

        public WechatShare[] newArray(int size) {
            return new WechatShare[size];
        }
    };
}
