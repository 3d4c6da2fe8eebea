/*
 * Holds two lists of `Augur` parsed from the JSON keys "recommend" and "cover".
 */
package com.dormelin.ixdarix.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfficialRecommendationsList {

  @SerializedName(value = "recommend")
  private List<Augur> recommendAugurs;

  /**
   * Read from the "cover" key; it stays null if the response lacks it.
   */
  @SerializedName(value = "cover")
  private List<Augur> recommendOneselfAugurs;

  public List<Augur> getRecommendAugurs() {
    return recommendAugurs;
  }

  public List<Augur> getRecommendOneselfAugurs() {
    return recommendOneselfAugurs;
  }
}
