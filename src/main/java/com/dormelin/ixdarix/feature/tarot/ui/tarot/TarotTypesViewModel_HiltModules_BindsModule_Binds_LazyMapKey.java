/*
 * Holds TarotTypesViewModel's fully qualified class name in a static string used as a key; the
 * IdentifierNameString annotation marks it as a class-name string.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class TarotTypesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesViewModel";
}
