/*
 * Keeps SaveRecordViewModel's fully qualified class name as text, assigned when the class loads.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class SaveRecordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className;

  static {
    // This is a string rather than a class literal, so it must match the ViewModel's package and
    // name exactly.
    className = "com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save.SaveRecordViewModel";
  }
}
