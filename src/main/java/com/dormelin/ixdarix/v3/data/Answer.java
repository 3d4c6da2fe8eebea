/*
 * Holds one diviner's answer as Gson maps it from JSON: the diviner's profile fields, the answer
 * id, the list of answer contents, and the score, score-status and read-status codes. It
 * implements Parcelable so it can be passed between Android components. Writing and reading use
 * one fixed field order that both sides must keep. It also implements MultiItemEntity, and its
 * fixed item type lets a multi-type list adapter choose its layout. answerContents is not part of
 * the parcel, so an Answer rebuilt from a Parcel has null contents.
 */
package com.dormelin.ixdarix.v3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.dormelin.ixdarix.v3.annotation.Gender;
import com.dormelin.ixdarix.v3.annotation.ReadStatus;
import com.dormelin.ixdarix.v3.annotation.Score;
import com.dormelin.ixdarix.v3.annotation.ScoreStatus;

import java.util.List;

/**
 * 问题解答。
 */
public class Answer implements Parcelable, MultiItemEntity {
  /**
   * Android needs this static CREATOR to rebuild Answers from a Parcel. It delegates to the Parcel
   * constructor.
   */
  public static final Creator<Answer> CREATOR = new Creator<Answer>() {
    @Override
    public Answer createFromParcel(Parcel in) {
      return new Answer(in);
    }

    @Override
    public Answer[] newArray(int size) {
      // The array comes back filled with nulls, one slot per requested element.
      return new Answer[size];
    }
  };
  /**
   * 占卜师标识。
   */
  @SerializedName("id")
  private String augurId;

  /**
   * 占卜师昵称。
   */
  @SerializedName("name")
  private String augurNickname;

  /**
   * 占卜师电话号码。
   */
  @SerializedName("phone")
  private String augurPhoneNumber;

  /**
   * 占卜师性别。
   */
  @SerializedName("sex")
  @Gender
  private int augurGender;

  /**
   * 占卜师头像地址。
   */
  @SerializedName("headimg")
  private String augurAvatarUrl;

  /**
   * 占卜师资质证明。
   */
  @SerializedName("certification")
  private String augurCertificate;

  /**
   * 占卜师标签。
   */
  private String augurLabel;

  /**
   * 占卜师特技。
   */
  @SerializedName("specialskills")
  private String augurSpecialSkills;

  /**
   * 解答标识。
   */
  @SerializedName("aid")
  private String answerId;

  /**
   * 解答内容列表。
   */
  @SerializedName("accs")
  private List<AnswerContent> answerContents;

  /**
   * 满意度。
   */
  private int score;

  /**
   * 满意度状态。
   */
  @SerializedName("wheeva")
  private int scoreStatus;

  /**
   * 阅读状态。
   */
  @SerializedName("new")
  private int readStatus;

  /**
   * The read order must match writeToParcel exactly. Reading one field out of place shifts every
   * later field, for example a string would be read where score is expected.
   */
  public Answer(Parcel in) {
    // String reads return null when null was written, so null profile fields survive the round
    // trip.
    augurId = in.readString();
    augurNickname = in.readString();
    augurPhoneNumber = in.readString();
    augurGender = in.readInt();
    augurAvatarUrl = in.readString();
    augurCertificate = in.readString();
    augurLabel = in.readString();
    augurSpecialSkills = in.readString();
    // answerContents is not read from the parcel and stays null here.
    answerId = in.readString();
    score = in.readInt();
    scoreStatus = in.readInt();
    readStatus = in.readInt();
  }

  /**
   * 获取占卜师标识。
   *
   * @return 占卜师标识。
   */
  public String getAugurId() {
    return augurId;
  }

  /**
   * 设置占卜师标识。
   *
   * @param augurId 要设置的占卜师标识。
   */
  public void setAugurId(String augurId) {
    this.augurId = augurId;
  }

  /**
   * 获取占卜师昵称。
   *
   * @return 占卜师昵称。
   */
  public String getAugurNickname() {
    return augurNickname;
  }

  /**
   * 设置占卜师昵称。
   *
   * @param augurNickname 要设置的占卜师昵称。
   */
  public void setAugurNickname(String augurNickname) {
    this.augurNickname = augurNickname;
  }

  /**
   * 获取占卜师电话号码。
   *
   * @return 占卜师电话号码。
   */
  public String getAugurPhoneNumber() {
    return augurPhoneNumber;
  }

  /**
   * 设置占卜师电话号码。
   *
   * @param augurPhoneNumber 要设置的占卜师电话号码。
   */
  public void setAugurPhoneNumber(String augurPhoneNumber) {
    this.augurPhoneNumber = augurPhoneNumber;
  }

  /**
   * 获取占卜师性别。
   *
   * @return 占卜师性别。
   */
  @Gender
  public int getAugurGender() {
    return augurGender;
  }

  /**
   * 设置占卜师性别。
   *
   * @param augurGender 要设置的占卜师性别。
   */
  public void setAugurGender(@Gender int augurGender) {
    this.augurGender = augurGender;
  }

  /**
   * 获取占卜师头像地址。
   *
   * @return 占卜师头像地址。
   */
  public String getAugurAvatarUrl() {
    return augurAvatarUrl;
  }

  /**
   * 设置占卜师头像地址。
   *
   * @param augurAvatarUrl 要设置的占卜师头像地址。
   */
  public void setAugurAvatarUrl(String augurAvatarUrl) {
    this.augurAvatarUrl = augurAvatarUrl;
  }

  /**
   * 获取占卜师资质证明。
   *
   * @return 占卜师资质证明。
   */
  public String getAugurCertificate() {
    return augurCertificate;
  }

  /**
   * 设置占卜师资质证明。
   *
   * @param augurCertificate 要设置的占卜师资质证明。
   */
  public void setAugurCertificate(String augurCertificate) {
    this.augurCertificate = augurCertificate;
  }

  /**
   * 获取占卜师标签。
   *
   * @return 占卜师标签。
   */
  public String getAugurLabel() {
    return augurLabel;
  }

  /**
   * 设置占卜师标签。
   *
   * @param augurLabel 要设置的占卜师标签。
   */
  public void setAugurLabel(String augurLabel) {
    this.augurLabel = augurLabel;
  }

  /**
   * 获取占卜师特技。
   *
   * @return 占卜师特技。
   */
  public String getAugurSpecialSkills() {
    return augurSpecialSkills;
  }

  /**
   * 设置占卜师特技。
   *
   * @param augurSpecialSkills 要设置的占卜师特技。
   */
  public void setAugurSpecialSkills(String augurSpecialSkills) {
    this.augurSpecialSkills = augurSpecialSkills;
  }

  /**
   * 获取解答标识。
   *
   * @return 解答标识。
   */
  public String getAnswerId() {
    return answerId;
  }

  /**
   * 设置解答标识。
   *
   * @param answerId 要设置的解答标识。
   */
  public void setAnswerId(String answerId) {
    this.answerId = answerId;
  }

  /**
   * 获取解答内容列表。
   *
   * @return 解答内容列表。
   */
  public List<AnswerContent> getAnswerContents() {
    return answerContents;
  }

  /**
   * 设置解答内容列表。
   *
   * @param answerContents 要设置的解答内容列表。
   */
  public void setAnswerContents(List<AnswerContent> answerContents) {
    this.answerContents = answerContents;
  }

  /**
   * 获取满意度。
   *
   * @return 满意度。
   */
  @Score
  public int getScore() {
    return score;
  }

  /**
   * 设置满意度。
   *
   * @param score 要设置的满意度。
   */
  public void setScore(@Score int score) {
    this.score = score;
  }

  /**
   * 获取满意度状态。
   *
   * @return 满意度状态。
   */
  @ScoreStatus
  public int getScoreStatus() {
    return scoreStatus;
  }

  /**
   * 设置满意度状态。
   *
   * @param scoreStatus 要设置的满意度状态。
   */
  public void setScoreStatus(@ScoreStatus int scoreStatus) {
    this.scoreStatus = scoreStatus;
  }

  /**
   * 获取阅读状态。
   *
   * @return 阅读状态。
   */
  @ReadStatus
  public int getReadStatus() {
    return readStatus;
  }

  /**
   * 设置阅读状态。
   *
   * @param readStatus 要设置的阅读状态。
   */
  public void setReadStatus(@ReadStatus int readStatus) {
    this.readStatus = readStatus;
  }

  @Override
  public int describeContents() {
    // 0 means the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order is augurId, nickname, phone, gender, avatar, certificate, label, skills, answerId,
    // score, scoreStatus, readStatus. A new field must be added at the same place here and in the
    // Parcel constructor.
    dest.writeString(augurId);
    dest.writeString(augurNickname);
    dest.writeString(augurPhoneNumber);
    dest.writeInt(augurGender);
    dest.writeString(augurAvatarUrl);
    dest.writeString(augurCertificate);
    dest.writeString(augurLabel);
    dest.writeString(augurSpecialSkills);
    // answerContents is left out of the parcel.
    dest.writeString(answerId);
    dest.writeInt(score);
    dest.writeInt(scoreStatus);
    dest.writeInt(readStatus);
  }

  @Override
  public int getItemType() {
    // Answers report 4 and AnswersHeader reports 3, so a multi-type adapter can tell the two
    // apart.
    return 4;
  }
}
