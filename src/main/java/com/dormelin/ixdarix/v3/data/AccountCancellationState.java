/*
 * Gson-mapped holder with read-only values. The JSON key "sec" fills timeRemainingSecond, and a
 * missing field reads as 0.
 */
package com.dormelin.ixdarix.v3.data;

import com.google.gson.annotations.SerializedName;

public class AccountCancellationState {
  private int action;

  @SerializedName("sec")
  private long timeRemainingSecond;

  public int getAction() {
    return action;
  }

  public long getTimeRemainingSecond() {
    return timeRemainingSecond;
  }
}
