/*
 * Read-only goods record with an id, a name and a price kept as the server's text.
 */
package com.dormelin.ixdarix.entity;

/**
 * Gson entity of the goods in a shopping order.
 */
public class Good {

  private long id;

  private String name;

  /** Price in catcoins, as the server writes it. */
  private String price;

  public long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getPrice() {
    return price;
  }
}
