/*
 * Mutable holder for one answer: its id, text, time, a flag from the "new" key, and an optional
 * nested `Evaluate`.
 */
package com.dormelin.ixdarix.entity;

import com.google.gson.annotations.SerializedName;

public class MyAnswer {

  private long id;
  private String content;
  private String time;
  /**
   * "new" is a reserved word in Java, hence the `newX` field name.
   */
  @SerializedName("new")
  private int newX;
  /**
   * Filled from a nested JSON object. It stays null when the key is absent.
   */
  private Evaluate eva;

  public String getContent() {
    return content;
  }

  public Evaluate getEva() {
    return eva;
  }

  public long getId() {
    return id;
  }

  public int getNewX() {
    return newX;
  }

  public String getTime() {
    return time;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setEva(Evaluate eva) {
    this.eva = eva;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setNewX(int newX) {
    this.newX = newX;
  }

  public void setTime(String time) {
    this.time = time;
  }
}
