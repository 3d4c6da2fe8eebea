/*
 * Like the binds-module holder, a single static field with MessageViewModel's fully qualified
 * class name.
 */
package com.dormelin.ixdarix.v3.ui.message;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MessageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.v3.ui.message.MessageViewModel";
}
