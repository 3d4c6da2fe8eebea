/*
 * Factory for KeyModule's Boolean: get and the static provide both forward to KeyModule.provide,
 * so every call yields true.
 */
package com.dormelin.ixdarix.ui.astrodice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AstroDiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return AstroDiceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Java loads the holder class only on first access, so the shared INSTANCE is created then.
   */
  public static final class InstanceHolder {
    public static final AstroDiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AstroDiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
