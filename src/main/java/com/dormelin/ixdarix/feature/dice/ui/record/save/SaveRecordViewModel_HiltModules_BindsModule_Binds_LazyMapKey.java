/*
 * Holds SaveRecordViewModel's fully qualified class name as a string, the lazy map key for the
 * binds module.
 */
package com.dormelin.ixdarix.feature.dice.ui.record.save;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SaveRecordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.feature.dice.ui.record.save.SaveRecordViewModel";
}
