package com.dormelin.ixdarix.v3.data;

import com.google.gson.annotations.SerializedName;
import com.dormelin.ixdarix.v3.annotation.AnswerCategory;
import com.dormelin.ixdarix.v3.annotation.AnswerContentType;

/**
 * 解答内容。
 */
public class AnswerContent {
  /**
   * 标识。
   */
  private String id;

  /**
   * 解答内容类型。
   */
  @SerializedName("m_type")
  private int answerContentType;

  /**
   * 解答类别。
   */
  @SerializedName("chat_type")
  private int answerCategory;

  /**
   * 时间。
   */
  private String time;

  /**
   * 语音。
   */
  @SerializedName("acc")
  private String answerAudioUrl;

  /**
   * 文本。
   */
  @SerializedName("content")
  private String answerText;

  /**
   * 获取标识。
   *
   * @return 标识。
   */
  public String getId() {
    return id;
  }

  /**
   * 设置标识。
   *
   * @param id 要设置的标识。
   */
  public void setId(String id) {
    this.id = id;
  }

  /**
   * 获取解答内容类型。
   *
   * @return 解答内容类型。
   */
  @AnswerContentType
  public int getAnswerContentType() {
    return answerContentType;
  }

  /**
   * 设置解答内容类型。
   *
   * @param answerContentType 要设置的解答内容类型。
   */
  public void setAnswerContentType(@AnswerContentType int answerContentType) {
    this.answerContentType = answerContentType;
  }

  /**
   * 获取解答类别。
   *
   * @return 解答类别。
   */
  @AnswerCategory
  public int getAnswerCategory() {
    return answerCategory;
  }

  /**
   * 设置解答类别。
   *
   * @param answerCategory 要设置的解答类别。
   */
  public void setAnswerCategory(@AnswerCategory int answerCategory) {
    this.answerCategory = answerCategory;
  }

  /**
   * 获取时间。
   *
   * @return 时间。
   */
  public String getTime() {
    return time;
  }

  /**
   * 设置时间。
   *
   * @param time 要设置的时间。
   */
  public void setTime(String time) {
    this.time = time;
  }

  /**
   * 获取语音。
   *
   * @return 语音。
   */
  public String getAnswerAudioUrl() {
    return answerAudioUrl;
  }

  /**
   * 设置语音。
   *
   * @param answerAudioUrl 要设置的语音。
   */
  public void setAnswerAudioUrl(String answerAudioUrl) {
    this.answerAudioUrl = answerAudioUrl;
  }

  /**
   * 获取文本。
   *
   * @return 文本。
   */
  public String getAnswerText() {
    return answerText;
  }

  /**
   * 设置文本。
   *
   * @param answerText 要设置的文本。
   */
  public void setAnswerText(String answerText) {
    this.answerText = answerText;
  }
}
