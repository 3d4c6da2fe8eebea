/*
 * Stores one chat record that can be parsed from JSON and passed across Android components as a
 * `Parcelable`. The `type` and `m_type` fields are constrained at lint level by
 * `SupplementAnswerType` and `RecordType`. `writeToParcel` and the private `Parcel` constructor
 * must list the eight fields in the same order.
 */
package com.dormelin.ixdarix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.dormelin.ixdarix.constant.RecordType;
import com.dormelin.ixdarix.constant.SupplementAnswerType;

/**
 * 聊天记录
 */
public class Record implements Parcelable {

  /**
   * Kept as a String and written first in the parcel.
   */
  private String acc;

  private long id;

  private String time;

  private long uid;

  /**
   * 消息时长
   */
  private int duration;

  /**
   * 消息类型 @see SupplementAnswerType
   */
  @SupplementAnswerType
  private int type;

  /**
   * 消息内容
   */
  private String content;

  /**
   * 记录类型 {@link RecordType}
   */
  @RecordType
  private int m_type;

  public String getAcc() {
    return acc;
  }

  public String getContent() {
    return content;
  }

  public int getDuration() {
    return duration;
  }

  public long getId() {
    return id;
  }

  @RecordType
  public int getM_type() {
    return m_type;
  }

  public String getTime() {
    return time;
  }

  @SupplementAnswerType
  public int getType() {
    return type;
  }

  public long getUid() {
    return uid;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  /**
   * Unlike `setType`, the parameter carries no IntDef annotation, so lint does not restrict the
   * value passed here.
   */
  public void setM_type(int m_type) {
    this.m_type = m_type;
  }

  public void setType(@SupplementAnswerType int type) {
    this.type = type;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Order is string, long, string, long, int, int, string, int; the `Parcel` constructor below
   * reads this exact sequence.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.acc);
    dest.writeLong(this.id);
    dest.writeString(this.time);
    dest.writeLong(this.uid);
    dest.writeInt(this.duration);
    dest.writeInt(this.type);
    dest.writeString(this.content);
    dest.writeInt(this.m_type);
  }

  /**
   * Private so that unmarshalling goes through `CREATOR`. Any field added to `writeToParcel` must
   * be read here at the same position.
   */
  private Record(Parcel in) {
    this.acc = in.readString();
    this.id = in.readLong();
    this.time = in.readString();
    this.uid = in.readLong();
    this.duration = in.readInt();
    this.type = in.readInt();
    this.content = in.readString();
    this.m_type = in.readInt();
  }

  /**
   * Looked up by Android under this exact name to rebuild `Record` instances and arrays.
   */
  public static final Creator<Record> CREATOR = new Creator<Record>() {
    @Override
    public Record createFromParcel(Parcel source) {
      return new Record(source);
    }

    @Override
    public Record[] newArray(int size) {
      return new Record[size];
    }
  };
}
