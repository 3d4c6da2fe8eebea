package com.dormelin.ixdarix.feature.skin.ui.skin.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Fully qualified class name of the view model, used as a map key.
 */
@DaggerGenerated
@IdentifierNameString
public final class SkinPurchaseViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Key for the key-module map entry, and it has to match the view model class name exactly.
   */
  public static String className = "com.dormelin.ixdarix.feature.skin.ui.skin.purchase.SkinPurchaseViewModel";
}
