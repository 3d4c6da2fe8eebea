/*
 * Fixed integer ids for binding variables, matched by number in InnerBrLookup.
 */
package com.dormelin.ixdarix.feature.skin;

public class BR {
  public static final int all = 0;

  public static final int actionsHandler = 1;

  public static final int skin = 12;

  public static final int viewModel = 16;
}
