package com.dormelin.ixdarix.feature.skin.ui.skin.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Fully qualified class name of the view model, used as a map key.
 */
@DaggerGenerated
@IdentifierNameString
public final class SkinPurchaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must match the view model's fully qualified name, or the map lookup fails.
   */
  public static String className = "com.dormelin.ixdarix.feature.skin.ui.skin.purchase.SkinPurchaseViewModel";
}
