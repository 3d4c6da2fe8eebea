/*
 * Records the fully qualified name of UserCenterViewModel as a string.
 */
package com.dormelin.ixdarix.ui.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Marks the string as a class name, so shrinking tools can rewrite it if the class is renamed.
 */
@IdentifierNameString
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserCenterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.ui.user.UserCenterViewModel";
}
