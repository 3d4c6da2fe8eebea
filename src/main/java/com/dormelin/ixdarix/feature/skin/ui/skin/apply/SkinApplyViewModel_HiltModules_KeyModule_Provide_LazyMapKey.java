/*
 * Holds the same fully qualified SkinApplyViewModel name as a string, here for the key module's
 * provide binding.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.apply;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SkinApplyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.feature.skin.ui.skin.apply.SkinApplyViewModel";
}
