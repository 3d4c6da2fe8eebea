/*
 * Plain Parcelable carrier with no JSON mapping, filled through its setters after the no-arg
 * constructor and then passed between Android components. It writes two strings, an int, a string
 * and two ints, and reads them back in that same sequence.
 */
package com.dormelin.ixdarix.v3.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.dormelin.ixdarix.v3.annotation.QuestionType;
import com.dormelin.ixdarix.v3.annotation.RechargeType;

public class ReplaceAugurQuestion implements Parcelable {
  public static final Creator<ReplaceAugurQuestion> CREATOR = new Creator<ReplaceAugurQuestion>() {
    @NonNull
    @Override
    public ReplaceAugurQuestion createFromParcel(@NonNull Parcel source) {
      return new ReplaceAugurQuestion(source);
    }

    @NonNull
    @Override
    public ReplaceAugurQuestion[] newArray(int size) {
      return new ReplaceAugurQuestion[size];
    }
  };

  private String questionId;
  private String originalAugurId;

  // 占卜类型
  @QuestionType
  private int questionType;
  private String originalPrice;
  @RechargeType
  private int rechargeType;
  private int tarotCardCount;

  /**
   * Used by callers that fill the object through the setters; until a setter runs, strings stay
   * null and ints stay 0.
   */
  public ReplaceAugurQuestion() {
  }

  /**
   * Must read in exactly the order writeToParcel writes. Reordering either side alone would, for
   * example, read questionType from bytes written for a string and shift every later field.
   */
  public ReplaceAugurQuestion(@NonNull Parcel source) {
    questionId = source.readString();
    originalAugurId = source.readString();
    questionType = source.readInt();
    originalPrice = source.readString();
    rechargeType = source.readInt();
    tarotCardCount = source.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getOriginalAugurId() {
    return originalAugurId;
  }

  public String getOriginalPrice() {
    return originalPrice;
  }

  public String getQuestionId() {
    return questionId;
  }

  @QuestionType
  public int getQuestionType() {
    return questionType;
  }

  @RechargeType
  public int getRechargeType() {
    return rechargeType;
  }

  public int getTarotCardCount() {
    return tarotCardCount;
  }

  public void setOriginalAugurId(String originalAugurId) {
    this.originalAugurId = originalAugurId;
  }

  public void setOriginalPrice(String originalPrice) {
    this.originalPrice = originalPrice;
  }

  public void setQuestionId(String questionId) {
    this.questionId = questionId;
  }

  public void setQuestionType(@QuestionType int questionType) {
    this.questionType = questionType;
  }

  public void setRechargeType(@RechargeType int rechargeType) {
    this.rechargeType = rechargeType;
  }

  public void setTarotCardCount(int tarotCardCount) {
    this.tarotCardCount = tarotCardCount;
  }

  /**
   * writeString accepts null, so unset string fields come back as null after the round trip.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(questionId);
    dest.writeString(originalAugurId);
    dest.writeInt(questionType);
    dest.writeString(originalPrice);
    dest.writeInt(rechargeType);
    dest.writeInt(tarotCardCount);
  }
}
