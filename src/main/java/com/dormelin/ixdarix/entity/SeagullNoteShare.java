/*
 * Carries one string parsed from the "url" key.
 */
package com.dormelin.ixdarix.entity;

public class SeagullNoteShare{

  /**
   * 链接
   */
  private String url;

  public String getUrl() {
    return url;
  }
}
