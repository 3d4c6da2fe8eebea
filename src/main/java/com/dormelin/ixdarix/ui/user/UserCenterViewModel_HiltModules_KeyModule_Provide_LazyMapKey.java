/*
 * Holds the fully qualified name of UserCenterViewModel as a string for the KeyModule binding.
 */
package com.dormelin.ixdarix.ui.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserCenterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // This must be the exact class name, so renaming or moving the view model changes the value it
  // needs.
  public static String className = "com.dormelin.ixdarix.ui.user.UserCenterViewModel";
}
