/*
 * Keeps AstroDiceViewModel's fully qualified class name in a static string field.
 */
package com.dormelin.ixdarix.ui.astrodice;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class AstroDiceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.ui.astrodice.AstroDiceViewModel";
}
