/*
 * Keeps FunctionIntroductionViewModel's fully qualified name as a string, used as the lazy map key
 * for the binds module.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.introduction;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class FunctionIntroductionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionViewModel";
}
