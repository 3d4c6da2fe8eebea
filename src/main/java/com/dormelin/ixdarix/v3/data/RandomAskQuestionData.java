/*
 * Holds three price figures read from JSON by key (min_price, inc_price, unit_price) and carries
 * them between Android components as a Parcel. The Parcel constructor reads the doubles in the
 * order writeToParcel writes them: minimum, increase, unit. Changing one of these orders without
 * the other would silently swap values.
 */
package com.dormelin.ixdarix.v3.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class RandomAskQuestionData implements Parcelable {
  /**
   * Android uses this CREATOR to rebuild instances and typed arrays from a Parcel.
   */
  public static final Creator<RandomAskQuestionData> CREATOR = new Creator<RandomAskQuestionData>() {
    @NonNull
    @Override
    public RandomAskQuestionData createFromParcel(@NonNull Parcel source) {
      return new RandomAskQuestionData(source);
    }

    @NonNull
    @Override
    public RandomAskQuestionData[] newArray(int size) {
      return new RandomAskQuestionData[size];
    }
  };

  @SerializedName("min_price")
  private double minPrice;

  @SerializedName("inc_price")
  private double increasePrice;

  @SerializedName("unit_price")
  private double unitPrice;

  /**
   * This is the only constructor. Gson bypasses it when building from JSON, and any price key
   * missing there leaves that value at 0.0.
   */
  public RandomAskQuestionData(@NonNull Parcel source) {
    minPrice = source.readDouble();
    increasePrice = source.readDouble();
    unitPrice = source.readDouble();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public double getIncreasePrice() {
    return increasePrice;
  }

  public double getMinPrice() {
    return minPrice;
  }

  public double getUnitPrice() {
    return unitPrice;
  }

  public void setIncreasePrice(double increasePrice) {
    this.increasePrice = increasePrice;
  }

  public void setMinPrice(double minPrice) {
    this.minPrice = minPrice;
  }

  public void setUnitPrice(double unitPrice) {
    this.unitPrice = unitPrice;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeDouble(minPrice);
    dest.writeDouble(increasePrice);
    dest.writeDouble(unitPrice);
  }
}
