/*
 * Gathers assorted text snippets and one int setting from a JSON response, plus a list of `Tip`
 * entries read from "homeTip". Short JSON keys are mapped onto descriptive field names. Only the
 * nested `Tip` is `Parcelable`, so single tips can be handed across Android components while the
 * outer object cannot.
 */
package com.dormelin.ixdarix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class PromptMessage {

  /**
   * Maps the JSON key "mark0".
   */
  @SerializedName("mark0")
  private String mark_augur;

  /**
   * Maps the JSON key "mark1".
   */
  @SerializedName("mark1")
  private String mark_user;
  private String recommend;

  @SerializedName("recself")
  private String selfRecommendation;

  /**
   * Read from the short key "bl" as an int; a missing key yields 0.
   */
  @SerializedName("bl")
  private int catcoinsFishesExchangeVolume;

  @SerializedName("sharecontent")
  private String shareContent;

  private String supplement;

  @SerializedName("homeTip")
  private List<Tip> tips;

  public int getCatcoinsFishesExchangeVolume() {
    return catcoinsFishesExchangeVolume;
  }

  public String getMark_augur() {
    return mark_augur;
  }

  public String getMark_user() {
    return mark_user;
  }

  public String getRecommend() {
    return recommend;
  }

  /**
   * Marked deprecated, yet still filled from the "recself" key.
   */
  @Deprecated
  public String getSelfRecommendation() {
    return selfRecommendation;
  }

  public String getShareContent() {
    return shareContent;
  }

  public String getSupplement() {
    return supplement;
  }

  public List<Tip> getTips() {
    return tips;
  }


  /**
   * One tip with title, content, a `Type` flag and an id read from "mid". It implements
   * `Parcelable` with a fixed field order: string, string, int, long.
   */
  public static class Tip implements Parcelable {

    private String title;
    private String content;
    @Type
    private int type;

    /**
     * 消息通知id
     */
    @SerializedName("mid")
    private long id;

    /**
     * Must read in the same order `writeToParcel` writes, or the id and type values get swapped or
     * corrupted.
     */
    public Tip(Parcel source) {
      this.title = source.readString();
      this.content = source.readString();
      this.type = source.readInt();
      this.id = source.readLong();
    }

    public String getContent() {
      return content;
    }

    public long getId() {
      return id;
    }

    public String getTitle() {
      return title;
    }

    public int getType() {
      return type;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.title);
      dest.writeString(this.content);
      dest.writeInt(this.type);
      dest.writeLong(this.id);
    }

    /**
     * Android uses this to rebuild `Tip` objects and arrays from a `Parcel`.
     */
    public static final Parcelable.Creator<Tip> CREATOR = new Creator<Tip>() {
      @Override
      public Tip createFromParcel(Parcel source) {
        return new Tip(source);
      }

      @Override
      public Tip[] newArray(int size) {
        return new Tip[size];
      }
    };

    /**
     * Lint-only constraint on `type`; only `NONE` (0) and `SHOW` (1) are listed.
     */
    @IntDef({NONE, SHOW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }

    public static final int NONE = 0;
    public static final int SHOW = 1;
  }
}
