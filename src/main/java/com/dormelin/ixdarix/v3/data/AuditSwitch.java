/*
 * Gson-mapped holder where the JSON key "type" fills the switch value, typed with @Switch on the
 * getter and setter.
 */
package com.dormelin.ixdarix.v3.data;

import com.google.gson.annotations.SerializedName;
import com.dormelin.ixdarix.v3.annotation.Switch;

public class AuditSwitch {
  /**
   * 开关状态。
   */
  @SerializedName("type")
  private int auditSwitch;

  @Switch
  public int getAuditSwitch() {
    return auditSwitch;
  }

  public void setAuditSwitch(@Switch int auditSwitch) {
    this.auditSwitch = auditSwitch;
  }
}
