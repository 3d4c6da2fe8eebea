package com.dormelin.ixdarix.v3.data;

import com.google.gson.annotations.SerializedName;
import com.dormelin.ixdarix.v3.annotation.QuestionType;
import com.dormelin.ixdarix.v3.annotation.ViewState;

/**
 * 点评。
 */
public class Comment {
  /**
   * 点评者标识。
   */
  @SerializedName("uid")
  private String commentatorId;

  /**
   * 点评者名字。
   */
  @SerializedName("name")
  private String commentatorName;

  /**
   * 问题标识。
   */
  @SerializedName("qid")
  private String questionId;

  /**
   * 问题类型。
   */
  @SerializedName("q_type")
  private int questionType;

  /**
   * 发表时间。
   */
  private String time;

  /**
   * 点评内容。
   */
  private String content;

  /**
   * 隐藏状态。
   */
  @SerializedName("vallook")
  @ViewState
  private int viewState;

  /**
   * 获取点评者标识。
   *
   * @return 点评者标识。
   */
  public String getCommentatorId() {
    return commentatorId;
  }

  /**
   * 设置点评者标识。
   *
   * @param commentatorId 要设置的点评者标识。
   */
  public void setCommentatorId(String commentatorId) {
    this.commentatorId = commentatorId;
  }

  /**
   * 获取点评者名字。
   *
   * @return 点评者名字。
   */
  public String getCommentatorName() {
    return commentatorName;
  }

  /**
   * 设置点评者名字。
   *
   * @param commentatorName 要设置的点评者名字。
   */
  public void setCommentatorName(String commentatorName) {
    this.commentatorName = commentatorName;
  }

  /**
   * 获取问题标识。
   *
   * @return 问题标识。
   */
  public String getQuestionId() {
    return questionId;
  }

  /**
   * 设置问题标识。
   *
   * @param questionId 要设置的问题标识。
   */
  public void setQuestionId(String questionId) {
    this.questionId = questionId;
  }

  /**
   * 获取问题类型。
   *
   * @return 问题类型。
   */
  @QuestionType
  public int getQuestionType() {
    return questionType;
  }

  /**
   * 设置问题类型。
   *
   * @param questionType 要设置的问题类型。
   */
  public void setQuestionType(@QuestionType int questionType) {
    this.questionType = questionType;
  }

  /**
   * 获取发表时间。
   *
   * @return 发表时间。
   */
  public String getTime() {
    return time;
  }

  /**
   * 设置发表时间。
   *
   * @param time 要设置的发表时间。
   */
  public void setTime(String time) {
    this.time = time;
  }

  /**
   * 获取点评内容。
   *
   * @return 点评内容。
   */
  public String getContent() {
    return content;
  }

  /**
   * 设置点评内容。
   *
   * @param content 要设置的点评内容。
   */
  public void setContent(String content) {
    this.content = content;
  }

  /**
   * 获取隐藏状态。
   *
   * @return 隐藏状态。
   */
  @ViewState
  public int getViewState() {
    return viewState;
  }

  /**
   * 设置隐藏状态。
   *
   * @param viewState 要设置的隐藏状态。
   */
  public void setViewState(@ViewState int viewState) {
    this.viewState = viewState;
  }
}
