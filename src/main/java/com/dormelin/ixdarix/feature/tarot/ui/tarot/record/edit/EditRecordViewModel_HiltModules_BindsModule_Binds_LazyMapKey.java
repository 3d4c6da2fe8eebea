/*
 * Holds EditRecordViewModel's fully qualified class name in a static string used as a key; the
 * IdentifierNameString annotation marks it as a class-name string.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class EditRecordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit.EditRecordViewModel";
}
