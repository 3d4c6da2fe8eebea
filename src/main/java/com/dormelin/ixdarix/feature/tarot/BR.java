/*
 * Fixed int ids that data binding uses to name bindable properties in the tarot feature's layouts.
 */
package com.dormelin.ixdarix.feature.tarot;

/**
 * Bindable property ids of the tarot feature's layouts. The values follow the app's list in
 * DataBinderMapperImpl.InnerBrLookup; the names that list lacks come after its last id.
 */
public class BR {
  /**
   * Id 0 is data binding's id for every property at once, the one notifyChange reports.
   */
  public static final int _all = 0;

  public static final int actionsHandler = 1;

  public static final int deck = 2;

  public static final int deckCardEffectsOption = 3;

  public static final int diviner = 4;

  public static final int functionOption = 5;

  /**
   * Ids 6 and 7 are skipped to stay aligned with the app-wide list; renumbering would make a
   * binding update the wrong property.
   */
  public static final int listener = 8;

  public static final int preferenceOption = 9;

  public static final int prices = 10;

  public static final int showDivider = 11;

  /**
   * Id 12 is skipped for the same alignment reason.
   */
  public static final int spread = 13;

  public static final int themeCard = 14;

  public static final int title = 15;

  public static final int viewModel = 16;

  public static final int cardIntroduction = 17;

  public static final int menuActionsHandler = 18;

  public static final int option = 19;

  public static final int typeViewModel = 20;
}
