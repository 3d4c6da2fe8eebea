/*
 * Holds a guidance entry tied to a question. Gson reads it from the JSON keys uid, qid and
 * content, it travels through parcels, and it appears as one row type in a multi-item list
 * adapter. Unlike Evaluate, its ids are longs, so the parcel holds three longs followed by two
 * strings, and the constructor must read them back in that same order.
 */
package com.dormelin.ixdarix.v3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class Guidance implements Parcelable, MultiItemEntity {
    public static final Creator<Guidance> CREATOR = new Creator<Guidance>() {
        @Override
        public Guidance createFromParcel(Parcel in) {
            return new Guidance(in);
        }

        @Override
        public Guidance[] newArray(int size) {
            return new Guidance[size];
        }
    };

    private long id;
    @SerializedName("uid")
    private long questioner;
    @SerializedName("qid")
    private long questionId;
    @SerializedName("content")
    private String guidanceContent;
    private String time;

    /**
     * Reads id, questioner and questionId as longs before the two strings; any mismatch with
     * writeToParcel would shift every later value.
     */
    public Guidance(Parcel in) {
        id = in.readLong();
        questioner = in.readLong();
        questionId = in.readLong();
        guidanceContent = in.readString();
        time = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(questioner);
        dest.writeLong(questionId);
        dest.writeString(guidanceContent);
        dest.writeString(time);
    }

    public String getGuidanceContent() {
        return guidanceContent;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the fixed value 5 for every instance. The adapter uses this value to choose a
     * layout, so all Guidance rows share one view type.
     */
    @Override
    public int getItemType() {
        return 5;
    }

    public long getQuestionId() {
        return questionId;
    }

    public long getQuestioner() {
        return questioner;
    }

    public String getTime() {
        return time;
    }

    public void setGuidanceContent(String guidanceContent) {
        this.guidanceContent = guidanceContent;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setQuestioner(long questioner) {
        this.questioner = questioner;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
