/*
 * Read-only binding state parsed by Gson, with its int constrained to the BindOnAccountStatus
 * values.
 */
package com.dormelin.ixdarix.entity;

import com.google.gson.annotations.SerializedName;

import com.dormelin.ixdarix.constant.BindOnAccountStatus;

/**
 * Gson entity of a binding: status 1 when the phone, WeChat or Weibo account is already bound to
 * another user, so the two accounts can be merged.
 */
public class BindOnAccount {

  /**
   * Read from the JSON key whe; Gson sets the field directly, so there is no setter, and a missing
   * key leaves it 0.
   */
  @SerializedName("whe")
  @BindOnAccountStatus
  private int status;

  @BindOnAccountStatus
  public int getStatus() {
    return status;
  }
}
