/*
 * Holds SpreadListViewModel's fully qualified class name as the string key for BindsModule's
 * lazily resolved map entry.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SpreadListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.feature.tarot.ui.spread.SpreadListViewModel";
}
