/*
 * Like the binds-module key, this stores MainViewModel's fully qualified name as a string that has
 * to follow renames of that class.
 */
package com.dormelin.ixdarix.ui.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.ui.main.MainViewModel";
}
