/*
 * Holds one card of a deck whose picture comes from either a bundled drawable or an image URL. The
 * constructor you call decides which one, and `type` records that choice. JSON keys such as
 * "tarot_id", "img", "big_img" and "sup_name" are mapped onto fields through `@SerializedName`.
 * The fields marked `@Expose` with both directions off carry per-card UI state set through the
 * setters. That annotation only takes effect when the Gson instance is built to honour `@Expose`.
 */
package com.dormelin.ixdarix.entity;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dormelin.ixdarix.constant.DeckTarotSeriesName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DeckCard {

  /**
   * Tells readers which image field is meaningful: `TYPE_RESOURCE_ID` means `imageResId`,
   * `TYPE_IMAGE_URL` means `imageUrl`. Both constructors overwrite this default.
   */
  @Type
  private int type = TYPE_RESOURCE_ID;
  private long id;
  @SerializedName("tarot_id")
  private long deckId;
  private String name;
  @SerializedName("img")
  private String imageUrl;
  @SerializedName("big_img")
  private String bigImageUrl;
  @SerializedName("sup_name")
  @DeckTarotSeriesName
  private String seriesName;
  private int imageResId;
  private String time;

  @Expose(serialize = false, deserialize = false)
  private boolean triggered;
  @Expose(serialize = false, deserialize = false)
  private boolean selected;
  @Expose(serialize = false, deserialize = false)
  private float rotation;
  @Expose(serialize = false, deserialize = false)
  private boolean hasIntroduction;
  @Expose(serialize = false, deserialize = false)
  private String introduction;
  @Expose(serialize = false, deserialize = false)
  private String cardName;
  @Expose(serialize = false, deserialize = false)
  private boolean deckUnlocked;

  /**
   * Builds a drawable-backed card. `imageUrl` stays null and `type` becomes `TYPE_RESOURCE_ID`, so
   * renderers should read `getImageResId()`.
   */
  public DeckCard(long id, long deckId, @NonNull String name, @DrawableRes int imageResId,
      @DeckTarotSeriesName @NonNull String seriesName) {
    this.id = id;
    this.deckId = deckId;
    this.name = name;
    this.imageResId = imageResId;
    this.seriesName = seriesName;
    this.type = TYPE_RESOURCE_ID;
  }

  /**
   * Builds a URL-backed card. `imageResId` stays 0 and `type` becomes `TYPE_IMAGE_URL`, so
   * renderers should read `getImageUrl()`.
   */
  public DeckCard(long id, long deckId, @NonNull String name, String imageUrl,
      @DeckTarotSeriesName @NonNull String seriesName) {
    this.id = id;
    this.deckId = deckId;
    this.name = name;
    this.imageUrl = imageUrl;
    this.seriesName = seriesName;
    this.type = TYPE_IMAGE_URL;
  }

  public String getBigImageUrl() {
    return bigImageUrl;
  }

  public String getCardName() {
    return cardName;
  }

  public long getDeckId() {
    return deckId;
  }

  public long getId() {
    return id;
  }

  @DrawableRes
  public int getImageResId() {
    return imageResId;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getIntroduction() {
    return introduction;
  }

  public String getName() {
    return name;
  }

  public float getRotation() {
    return rotation;
  }

  @DeckTarotSeriesName
  public String getSeriesName() {
    return seriesName;
  }

  public String getTime() {
    return time;
  }

  @Type
  public int getType() {
    return type;
  }

  public boolean isDeckUnlocked() {
    return deckUnlocked;
  }

  public boolean isHasIntroduction() {
    return hasIntroduction;
  }

  public boolean isSelected() {
    return selected;
  }

  public boolean isTriggered() {
    return triggered;
  }

  public void setDeckUnlocked(boolean deckUnlocked) {
    this.deckUnlocked = deckUnlocked;
  }

  public void setHasIntroduction(boolean hasIntroduction) {
    this.hasIntroduction = hasIntroduction;
  }

  /**
   * Sets the flag together with both texts so `isHasIntroduction()` agrees with the stored data. A
   * later `setHasIntroduction(false)` clears only the flag and keeps `cardName` and
   * `introduction`.
   */
  public void setIntroduction(String cardName, String introduction) {
    this.hasIntroduction = true;
    this.cardName = cardName;
    this.introduction = introduction;
  }

  public void setRotation(float rotation) {
    this.rotation = rotation;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setTriggered(boolean triggered) {
    this.triggered = triggered;
  }

  /**
   * Lint-only constraint for `type`. Source retention means nothing checks the value at runtime.
   */
  @IntDef({TYPE_IMAGE_URL, TYPE_RESOURCE_ID})
  @Retention(RetentionPolicy.SOURCE)
  public @interface Type {

  }

  /**
   * Values 0 and 1 are the only ones listed in `Type`.
   */
  public static final int TYPE_IMAGE_URL = 0;
  public static final int TYPE_RESOURCE_ID = 1;

}
