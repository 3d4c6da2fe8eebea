/*
 * Exposes KeyModule's constant as a Factory of Boolean.
 */
package com.dormelin.ixdarix.ui.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserCenterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Each call boxes the primitive true from provide into a Boolean.
    return provide();
  }

  public static boolean provide() {
    return UserCenterViewModel_HiltModules.KeyModule.provide();
  }

  // Holds one shared factory, created the first time InstanceHolder is used.
  public static final class InstanceHolder {
    public static final UserCenterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserCenterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
