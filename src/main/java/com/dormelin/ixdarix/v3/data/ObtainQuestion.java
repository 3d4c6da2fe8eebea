/*
 * Extends Question with the id of an answer, read from the JSON key a_id and appended after the
 * parent's data when parceled.
 */
package com.dormelin.ixdarix.v3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ObtainQuestion extends Question {
    public static final Parcelable.Creator<ObtainQuestion> CREATOR = new Parcelable.Creator<ObtainQuestion>() {
        @Override
        public ObtainQuestion createFromParcel(Parcel in) {
            return new ObtainQuestion(in);
        }

        @Override
        public ObtainQuestion[] newArray(int size) {
            return new ObtainQuestion[size];
        }
    };

    @SerializedName("a_id")
    private String answerId;

    /**
     * Calls the parent first so the parcel position is past the parent's fields before the answer
     * id string is read, mirroring writeToParcel.
     */
    public ObtainQuestion(Parcel in) {
        super(in);
        answerId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(answerId);
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }
}
