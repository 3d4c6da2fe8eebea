/*
 * Keeps FunctionOptionsViewModel's fully qualified name as a string, used as the lazy map key for
 * the binds module.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class FunctionOptionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionsViewModel";
}
