/*
 * Carries a notice with title, content, time, type and an operation name, plus a string of
 * operation data under the JSON key opeartion_data, and crosses component boundaries as a
 * Parcelable. Only operation and opeartionDataJson have setters, so the other fields come from
 * Gson or from the parcel. writeToParcel and the private constructor must list the eight fields in
 * the same order.
 */
package com.dormelin.ixdarix.v3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Notice implements Parcelable {
    public static final Creator<Notice> CREATOR = new Creator<Notice>() {
        @Override
        public Notice createFromParcel(Parcel in) {
            return new Notice(in);
        }

        @Override
        public Notice[] newArray(int size) {
            return new Notice[size];
        }
    };

    private long id;
    private long uid;
    private String title;
    private String content;
    private String time;
    private int type;
    private String operation;
    /**
     * Stored as an unparsed string; nothing in this class decodes it.
     */
    @SerializedName("opeartion_data")
    private String opeartionDataJson;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(uid);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(time);
        dest.writeInt(type);
        dest.writeString(operation);
        dest.writeString(opeartionDataJson);
    }

    /**
     * Private, so outside code gets parceled instances only through CREATOR. Reads two longs,
     * three strings, an int and two strings, matching the write order.
     */
    private Notice(Parcel in) {
        id = in.readLong();
        uid = in.readLong();
        title = in.readString();
        content = in.readString();
        time = in.readString();
        type = in.readInt();
        operation = in.readString();
        opeartionDataJson = in.readString();
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public String getOpeartionDataJson() {
        return opeartionDataJson;
    }

    public String getOperation() {
        return operation;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public void setOpeartionDataJson(String opeartionDataJson) {
        this.opeartionDataJson = opeartionDataJson;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
