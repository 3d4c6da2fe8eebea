/*
 * Keeps TarotTypeViewModel's fully qualified class name as text, assigned in the static
 * initializer.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.type;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class TarotTypeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className;

  static {
    // A string, not a class literal, so it must match the ViewModel's package and name exactly.
    className = "com.dormelin.ixdarix.feature.tarot.ui.tarot.type.TarotTypeViewModel";
  }
}
