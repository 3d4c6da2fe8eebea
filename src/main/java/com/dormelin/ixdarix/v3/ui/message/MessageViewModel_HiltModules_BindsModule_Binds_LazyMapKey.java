/*
 * Keeps MessageViewModel's fully qualified class name in a single mutable static string field.
 */
package com.dormelin.ixdarix.v3.ui.message;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MessageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.v3.ui.message.MessageViewModel";
}
