/*
 * Holds one comment on an augur as parsed from JSON, with a getter and a setter for every field.
 * @SerializedName maps the short keys oid, uid and qid to augurId, commentatorId and questionId.
 * The Java names can change, but the annotation values must keep matching the response keys.
 */
package com.dormelin.ixdarix.entity;

import com.google.gson.annotations.SerializedName;

public class AugurComment {

    /**
     * These three ids arrive as strings, unlike id, which is a long. Comparing them with long ids
     * needs a conversion first.
     */
    @SerializedName("oid")
    private String augurId;
    @SerializedName("uid")
    private String commentatorId;
    private String content;
    private int goodeva;
    private long id;
    private String name;
    /**
     * The JSON key new is a Java keyword, so the field is named newX and the annotation maps it
     * back.
     */
    @SerializedName("new")
    private int newX;
    @SerializedName("qid")
    private String questionId;
    private int score;
    /**
     * time stays the raw string from the response. It is not parsed into a date here.
     */
    private String time;
    private int type;

    public String getAugurId() {
        return augurId;
    }

    public void setAugurId(String augurId) {
        this.augurId = augurId;
    }

    public String getCommentatorId() {
        return commentatorId;
    }

    public void setCommentatorId(String commentatorId) {
        this.commentatorId = commentatorId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGoodeva() {
        return goodeva;
    }

    public void setGoodeva(int goodeva) {
        this.goodeva = goodeva;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNewX() {
        return newX;
    }

    public void setNewX(int newX) {
        this.newX = newX;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
