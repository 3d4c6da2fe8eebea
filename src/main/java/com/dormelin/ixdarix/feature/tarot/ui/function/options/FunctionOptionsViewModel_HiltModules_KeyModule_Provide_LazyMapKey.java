/*
 * Keeps FunctionOptionsViewModel's fully qualified name as a string, used as the lazy map key for
 * the key module's provide method.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class FunctionOptionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Same name as the binds module key, so both entries point at one ViewModel class.
   */
  public static String className = "com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionsViewModel";
}
