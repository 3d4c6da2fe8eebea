/*
 * Holds the fully qualified ApplyDivinerViewModel class name as a string, serving as the lazy map
 * key for the binds module.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ApplyDivinerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.v5.ui.user.diviner.apply.ApplyDivinerViewModel";
}
