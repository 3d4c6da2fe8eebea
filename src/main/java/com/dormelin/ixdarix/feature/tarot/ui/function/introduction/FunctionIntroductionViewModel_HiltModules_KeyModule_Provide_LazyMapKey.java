/*
 * Keeps FunctionIntroductionViewModel's fully qualified name as a string, used as the lazy map key
 * for the key module's provide method.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.introduction;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class FunctionIntroductionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Same string as the binds module's key, so both entries name the same ViewModel class.
   */
  public static String className = "com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionViewModel";
}
