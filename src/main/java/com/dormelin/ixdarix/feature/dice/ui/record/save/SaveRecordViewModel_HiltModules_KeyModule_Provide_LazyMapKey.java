/*
 * Holds the same class name string, used as the lazy map key paired with KeyModule's provide
 * binding.
 */
package com.dormelin.ixdarix.feature.dice.ui.record.save;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SaveRecordViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.feature.dice.ui.record.save.SaveRecordViewModel";
}
