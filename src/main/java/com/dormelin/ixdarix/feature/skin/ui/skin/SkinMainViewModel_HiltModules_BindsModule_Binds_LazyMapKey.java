/*
 * Holds the fully qualified name of SkinMainViewModel as a plain static string.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SkinMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.feature.skin.ui.skin.SkinMainViewModel";
}
