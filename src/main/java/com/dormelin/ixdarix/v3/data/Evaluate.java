/*
 * Holds one evaluation of a question. Gson fills it from the JSON keys uid, qid and content, and
 * it passes between Android components as a Parcelable. The Parcel constructor reads the six
 * fields in exactly the order writeToParcel writes them, so the two must always be changed
 * together.
 */
package com.dormelin.ixdarix.v3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dormelin.ixdarix.v3.annotation.Score;

public class Evaluate implements Parcelable {
    /**
     * Rebuilds instances from a parcel through the Parcel constructor; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<Evaluate> CREATOR = new Creator<Evaluate>() {
        @Override
        public Evaluate createFromParcel(Parcel in) {
            return new Evaluate(in);
        }

        @Override
        public Evaluate[] newArray(int size) {
            return new Evaluate[size];
        }
    };

    private String id;
    @SerializedName("uid")
    private String commentatorId;
    @SerializedName("qid")
    private String questionId;
    @SerializedName("content")
    private String commentContent;
    private String time;
    private int score;

    /**
     * Reads the five strings first and the int score last. A new field needs its read and its
     * write at the same position, or every later field gets a misaligned value.
     */
    public Evaluate(Parcel in) {
        id = in.readString();
        commentatorId = in.readString();
        questionId = in.readString();
        commentContent = in.readString();
        time = in.readString();
        score = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(commentatorId);
        dest.writeString(questionId);
        dest.writeString(commentContent);
        dest.writeString(time);
        dest.writeInt(score);
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentatorId() {
        return commentatorId;
    }

    public String getId() {
        return id;
    }

    public String getQuestionId() {
        return questionId;
    }

    @Score
    public int getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentatorId(String commentatorId) {
        this.commentatorId = commentatorId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setScore(@Score int score) {
        this.score = score;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
