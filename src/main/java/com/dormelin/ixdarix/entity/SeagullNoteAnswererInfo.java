/*
 * Holds a person's id, name, phone, sex code, head image and certification text, passed between
 * Android components as a `Parcelable`. No public constructor exists, so instances come from JSON
 * parsing or from `CREATOR`.
 */
package com.dormelin.ixdarix.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SeagullNoteAnswererInfo implements Parcelable {

  private long id;
  private String name;
  private String phone;
  private int sex;
  private String headimg;
  private String certification;

  /**
   * Reads long, string, string, int, string, string, which must match `writeToParcel` field for
   * field.
   */
  private SeagullNoteAnswererInfo(Parcel source) {
    id = source.readLong();
    name = source.readString();
    phone = source.readString();
    sex = source.readInt();
    headimg = source.readString();
    certification = source.readString();
  }

  public String getCertification() {
    return certification;
  }

  public String getHeadimg() {
    return headimg;
  }

  public long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getPhone() {
    return phone;
  }

  public int getSex() {
    return sex;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeString(name);
    dest.writeString(phone);
    dest.writeInt(sex);
    dest.writeString(headimg);
    dest.writeString(certification);
  }

  /**
   * Android's entry point for recreating these objects and arrays from a `Parcel`.
   */
  public static final Creator<SeagullNoteAnswererInfo> CREATOR = new Creator<SeagullNoteAnswererInfo>() {
    @Override
    public SeagullNoteAnswererInfo createFromParcel(Parcel source) {
      return new SeagullNoteAnswererInfo(source);
    }

    @Override
    public SeagullNoteAnswererInfo[] newArray(int size) {
      return new SeagullNoteAnswererInfo[size];
    }
  };
}
