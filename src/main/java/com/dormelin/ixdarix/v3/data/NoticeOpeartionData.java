/*
 * Gson fills both fields from the parsed JSON, and either one stays null when its key is absent.
 */
package com.dormelin.ixdarix.v3.data;

import com.google.gson.annotations.SerializedName;

/**
 * What a notice opens when tapped, parsed from its {@code opeartion_data} JSON: a type
 * ("MyQuestion" or "MyAnswer") and the question it names.
 */
public class NoticeOpeartionData {

    @SerializedName("type")
    private String type;

    @SerializedName("question_id")
    private String questionId;

    public String getType() {
        return type;
    }

    public String getQuestionId() {
        return questionId;
    }
}
