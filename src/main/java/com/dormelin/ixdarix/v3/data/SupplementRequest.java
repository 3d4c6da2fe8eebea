/*
 * Holds one request record that Gson fills from JSON, where the qid, content, type and new keys
 * map onto renamed fields, or that is rebuilt from an Android Parcel. As a MultiItemEntity it
 * reports a fixed view type, so a multi-type list adapter can pick a layout for it. The Parcel
 * constructor and writeToParcel share one field order, four strings and then two ints, and they
 * must stay in step.
 */
package com.dormelin.ixdarix.v3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.dormelin.ixdarix.v3.annotation.ReadStatus;
import com.dormelin.ixdarix.v3.annotation.SupplementRequestStatus;

public class SupplementRequest implements Parcelable, MultiItemEntity {

    /**
     * Android calls createFromParcel to rebuild an instance through the Parcel constructor, and
     * calls newArray to allocate an empty typed array.
     */
    public static final Parcelable.Creator<SupplementRequest> CREATOR = new Parcelable.Creator<SupplementRequest>() {

        @Override
        public SupplementRequest createFromParcel(Parcel in) {
            return new SupplementRequest(in);
        }

        @Override
        public SupplementRequest[] newArray(final int size) {
            return new SupplementRequest[size];
        }
    };

    private String id;
    @SerializedName("qid")
    private String questionId;
    @SerializedName("content")
    private String requestContent;
    private String time;
    /**
     * Both int fields carry annotations on their accessors, but nothing checks the stored values;
     * a key absent from the JSON leaves the field at 0.
     */
    @SerializedName("type")
    private int supplementRequestStatus;
    @SerializedName("new")
    private int readStatus;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any mismatch shifts every
     * later value and makes strings and ints be read in each other's place.
     */
    public SupplementRequest(final Parcel in) {
        id = in.readString();
        questionId = in.readString();
        requestContent = in.readString();
        time = in.readString();
        supplementRequestStatus = in.readInt();
        readStatus = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    @Override
    public int getItemType() {
        // Fixed view type 2; the multi-item adapter maps this number to a layout, so every
        // instance in a list gets the same one.
        return 2;
    }

    public String getQuestionId() {
        return questionId;
    }

    @ReadStatus
    public int getReadStatus() {
        return readStatus;
    }

    public String getRequestContent() {
        return requestContent;
    }

    @SupplementRequestStatus
    public int getSupplementRequestStatus() {
        return supplementRequestStatus;
    }

    public String getTime() {
        return time;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setQuestionId(final String questionId) {
        this.questionId = questionId;
    }

    public void setReadStatus(@ReadStatus final int readStatus) {
        this.readStatus = readStatus;
    }

    public void setRequestContent(final String requestContent) {
        this.requestContent = requestContent;
    }

    public void setSupplementRequestStatus(@SupplementRequestStatus final int supplementRequestStatus) {
        this.supplementRequestStatus = supplementRequestStatus;
    }

    public void setTime(final String time) {
        this.time = time;
    }

    /**
     * The write order here is the layout the Parcel constructor depends on, so adding a field
     * means changing both places together.
     */
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(id);
        dest.writeString(questionId);
        dest.writeString(requestContent);
        dest.writeString(time);
        dest.writeInt(supplementRequestStatus);
        dest.writeInt(readStatus);
    }
}
