/*
 * Bundles an id, a count and a price string so they can be passed between Android components as a
 * `Parcelable`. The public constructor builds it in code, and the private `Parcel` constructor
 * rebuilds it on the receiving side.
 */
package com.dormelin.ixdarix.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ExhangeOfCatcoinsInfo implements Parcelable {

  private long angurId;
  private int sellNumber;
  private String sellPrice;

  public ExhangeOfCatcoinsInfo(long angurId, int sellNumber, String sellPrice) {
    this.angurId = angurId;
    this.sellNumber = sellNumber;
    this.sellPrice = sellPrice;
  }

  /**
   * Private, so only `CREATOR` can use it. Reads long, int, then string, matching `writeToParcel`
   * exactly.
   */
  private ExhangeOfCatcoinsInfo(Parcel source) {
    angurId = source.readLong();
    sellNumber = source.readInt();
    sellPrice = source.readString();
  }

  public long getAngurId() {
    return angurId;
  }

  public int getSellNumber() {
    return sellNumber;
  }

  public String getSellPrice() {
    return sellPrice;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(angurId);
    dest.writeInt(sellNumber);
    dest.writeString(sellPrice);
  }

  /**
   * Used by Android to recreate instances and arrays from a `Parcel`.
   */
  public static final Creator<ExhangeOfCatcoinsInfo> CREATOR = new Creator<ExhangeOfCatcoinsInfo>() {
    @Override
    public ExhangeOfCatcoinsInfo createFromParcel(Parcel source) {
      return new ExhangeOfCatcoinsInfo(source);
    }

    @Override
    public ExhangeOfCatcoinsInfo[] newArray(int size) {
      return new ExhangeOfCatcoinsInfo[size];
    }
  };


}
