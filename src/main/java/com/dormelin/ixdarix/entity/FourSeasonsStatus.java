/*
 * Parses one int flag from the JSON key "type" and exposes it as `STATUS_DISABLE` (0) or
 * `STATUS_ENABLE` (1).
 */
package com.dormelin.ixdarix.entity;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FourSeasonsStatus {

  public static final int STATUS_DISABLE = 0;

  public static final int STATUS_ENABLE = 1;

  /**
   * The JSON key is "type" but the field is named `status`. A missing key leaves it at 0, which
   * reads as `STATUS_DISABLE`.
   */
  @SerializedName("type")
  @Status
  private int status;

  public int getStatus() {
    return status;
  }

  @IntDef({STATUS_DISABLE, STATUS_ENABLE})
  @Retention(RetentionPolicy.SOURCE)
  public @interface Status {

  }
}
