/*
 * Stores one evaluation record parsed from JSON and passable between Android components as a
 * `Parcelable`. `writeToParcel` writes the ten fields in a fixed order and the `Parcel`
 * constructor reads them back in that same order. `CREATOR` is the hook Android uses to rebuild
 * instances. The only constructor takes a `Parcel`.
 */
package com.dormelin.ixdarix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Evaluate implements Parcelable {

  private long id;
  private long uid;
  private long oid;
  private long qid;
  private String content;
  private String time;
  private int type;
  /**
   * "new" is a Java keyword, so the JSON key is mapped onto `newX`.
   */
  @SerializedName("new")
  private int newX;
  private int score;
  private int goodeva;

  /**
   * Reads fields in exactly the order `writeToParcel` writes them; reordering or adding a field in
   * one method without the other misaligns every later value.
   */
  public Evaluate(Parcel source) {
    this.id = source.readLong();
    this.uid = source.readLong();
    this.oid = source.readLong();
    this.qid = source.readLong();
    this.content = source.readString();
    this.time = source.readString();
    this.type = source.readInt();
    this.newX = source.readInt();
    this.score = source.readInt();
    this.goodeva = source.readInt();
  }

  public int getGoodeva() {
    return goodeva;
  }

  public int getScore() {
    return score;
  }

  public String getContent() {
    return content;
  }

  public long getId() {
    return id;
  }

  public int getNewX() {
    return newX;
  }

  public long getOid() {
    return oid;
  }

  public long getQid() {
    return qid;
  }

  public String getTime() {
    return time;
  }

  public int getType() {
    return type;
  }

  public long getUid() {
    return uid;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes longs, then strings, then ints; the `Parcel` constructor must mirror this sequence.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.id);
    dest.writeLong(this.uid);
    dest.writeLong(this.oid);
    dest.writeLong(this.qid);
    dest.writeString(this.content);
    dest.writeString(this.time);
    dest.writeInt(this.type);
    dest.writeInt(this.newX);
    dest.writeInt(this.score);
    dest.writeInt(this.goodeva);
  }

  /**
   * Android looks up this static field by name to unmarshal `Evaluate` instances, including arrays
   * through `newArray`.
   */
  public static final Parcelable.Creator<Evaluate> CREATOR = new Creator<Evaluate>() {
    @Override
    public Evaluate createFromParcel(Parcel source) {
      return new Evaluate(source);
    }

    @Override
    public Evaluate[] newArray(int size) {
      return new Evaluate[size];
    }
  };
}
