/*
 * Holds TarotTypesViewModel's fully qualified class name as the string key for KeyModule's provide
 * binding, marked as a class-name string by IdentifierNameString.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class TarotTypesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesViewModel";
}
