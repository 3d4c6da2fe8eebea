/*
 * Stores the fully qualified name of ThemeCardListViewModel as a string. @IdentifierNameString
 * lets a code shrinker rewrite it if that class is renamed.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.themecard;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ThemeCardListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.feature.tarot.ui.spread.themecard.ThemeCardListViewModel";
}
