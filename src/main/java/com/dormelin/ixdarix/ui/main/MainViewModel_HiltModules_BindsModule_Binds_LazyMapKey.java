/*
 * Holds MainViewModel's fully qualified class name as a plain string, so it must change if that
 * class is renamed or moved.
 */
package com.dormelin.ixdarix.ui.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.ui.main.MainViewModel";
}
