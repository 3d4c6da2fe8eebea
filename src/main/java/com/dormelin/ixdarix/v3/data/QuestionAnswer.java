/*
 * Maps one reply entry from JSON, with "msg_type" giving its category and "msgs" its contents. The
 * contents list stays null when that key is missing or null, so callers must check it before
 * iterating.
 */
package com.dormelin.ixdarix.v3.data;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dormelin.ixdarix.v3.annotation.AnswerCategory;

import java.util.List;

public class QuestionAnswer {
  // 回复标识
  @SerializedName("msg_type")
  private int answerCategory;

  // 回复信息
  @SerializedName("msgs")
  @Nullable
  private List<AnswerContent> answerContents;

  /**
   * The category is 0 when "msg_type" is absent.
   */
  @AnswerCategory
  public int getAnswerCategory() {
    return answerCategory;
  }

  @Nullable
  public List<AnswerContent> getAnswerContents() {
    return answerContents;
  }

  @SuppressWarnings("unused")
  public void setAnswerCategory(@AnswerCategory int answerCategory) {
    this.answerCategory = answerCategory;
  }

  @SuppressWarnings("unused")
  public void setAnswerContents(@Nullable List<AnswerContent> answerContents) {
    this.answerContents = answerContents;
  }
}
