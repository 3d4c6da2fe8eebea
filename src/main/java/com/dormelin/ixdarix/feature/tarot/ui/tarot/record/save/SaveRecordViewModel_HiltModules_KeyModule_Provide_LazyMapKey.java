/*
 * Stores SaveRecordViewModel's fully qualified class name as a string, set once in the static
 * initializer.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class SaveRecordViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className;

  static {
    // Must match the ViewModel's package and class name exactly, since nothing checks it.
    className = "com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save.SaveRecordViewModel";
  }
}
