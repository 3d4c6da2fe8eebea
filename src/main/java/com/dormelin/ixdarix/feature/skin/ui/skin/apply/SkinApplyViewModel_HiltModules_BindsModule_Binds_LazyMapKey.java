/*
 * Holds the fully qualified name of SkinApplyViewModel as a plain static string.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.apply;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SkinApplyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.feature.skin.ui.skin.apply.SkinApplyViewModel";
}
