/*
 * Parses a single int from the JSON key "whe" and exposes it unchanged.
 */
package com.dormelin.ixdarix.entity;

public class PhoneExist {

  private int whe;

  public int getWhe() {
    return whe;
  }
}
