/*
 * Holds the integer ids of bindable properties, which the data binding mapper turns back into
 * variable names through its lookup table.
 */
package com.dormelin.ixdarix;

/**
 * Each constant names a bindable property; the ids agree with DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
  /**
   * Id 0 does not name one variable; data binding uses it to signal a change to every property at
   * once.
   */
  public static final int _all = 0;

  public static final int actionsHandler = 1;

  public static final int deck = 2;

  public static final int deckCardEffectsOption = 3;

  public static final int diviner = 4;

  public static final int functionOption = 5;

  public static final int introduction = 6;

  public static final int item = 7;

  public static final int listener = 8;

  public static final int preferenceOption = 9;

  public static final int prices = 10;

  public static final int showDivider = 11;

  public static final int skin = 12;

  public static final int spread = 13;

  public static final int themeCard = 14;

  public static final int title = 15;

  public static final int viewModel = 16;

  /**
   * Breaks the alphabetical order of ids 1 to 16, so its value must still match entry 17 in the
   * mapper's name table.
   */
  public static final int permissionItem = 17;
}
