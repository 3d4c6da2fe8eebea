package com.dormelin.ixdarix.entity;

/**
 * Gson entity of the goods in a shopping order.
 */
public class Good {

  private String name;

  public String getName() {
    return name;
  }
}
