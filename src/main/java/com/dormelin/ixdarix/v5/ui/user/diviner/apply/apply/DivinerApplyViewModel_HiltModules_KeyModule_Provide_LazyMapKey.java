/*
 * Holds the fully qualified DivinerApplyViewModel class name as a string, serving as the lazy map
 * key for the key module.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class DivinerApplyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply.DivinerApplyViewModel";
}
