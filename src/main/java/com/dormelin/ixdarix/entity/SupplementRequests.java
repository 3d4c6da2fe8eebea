/*
 * Describes a supplement request. It is filled from JSON by Gson, sent between components as a
 * Parcelable, and shown as one item type in a multi-type list adapter. The JSON key "type" is
 * mapped onto status and the key "new" onto newX. The Parcel constructor and writeToParcel must
 * stay in step, field by field.
 */
package com.dormelin.ixdarix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.dormelin.ixdarix.v3.annotation.SupplementRequestStatus;

public class SupplementRequests implements Parcelable, MultiItemEntity {
    private int id;
    private int qid;
    private int tid;
    private String content;
    private String time;
    @SerializedName(value = "type")
    private int status;
    /**
     * Java does not allow a field named new, so the JSON key is renamed to newX.
     */
    @SerializedName(value = "new")
    private int newX;

    /**
     * The order of reads must match writeToParcel exactly: id, qid, tid, content, time, status,
     * newX. Otherwise values end up in the wrong fields.
     */
    public SupplementRequests(Parcel parcel) {
        id = parcel.readInt();
        qid = parcel.readInt();
        tid = parcel.readInt();
        content = parcel.readString();
        time = parcel.readString();
        status = parcel.readInt();
        newX = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    /**
     * Every instance reports item type 2, whatever its own status is. A multi-type adapter uses
     * this number to pick the layout, so it must match the type registered with that adapter.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    public int getNewX() {
        return newX;
    }

    public int getQid() {
        return qid;
    }

    @SupplementRequestStatus
    public int getStatus() {
        return status;
    }

    public int getTid() {
        return tid;
    }

    public String getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNewX(int newX) {
        this.newX = newX;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public void setStatus(@SupplementRequestStatus int status) {
        this.status = status;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The write order here mirrors the Parcel constructor one to one.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(qid);
        parcel.writeInt(tid);
        parcel.writeString(content);
        parcel.writeString(time);
        parcel.writeInt(status);
        parcel.writeInt(newX);
    }

    /**
     * Android needs this CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<SupplementRequests> CREATOR = new Creator<SupplementRequests>() {
        public SupplementRequests createFromParcel(Parcel parcel) {
            return new SupplementRequests(parcel);
        }

        public SupplementRequests[] newArray(int size) {
            return new SupplementRequests[size];
        }
    };
}
