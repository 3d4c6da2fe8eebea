/*
 * Exposes KeyModule's constant as a Factory<Boolean>. get() boxes the result of the static
 * provide, which forwards to SpreadListViewModel_HiltModules.KeyModule.provide, so every call
 * yields true.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SpreadListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return SpreadListViewModel_HiltModules.KeyModule.provide();
  }

  // Holds one shared instance; because the factory keeps no state, the same instance can serve
  // every caller.
  public static final class InstanceHolder {
    public static final SpreadListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpreadListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
