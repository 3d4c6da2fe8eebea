/*
 * Exposes the key module's value as a Dagger Factory of Boolean. get boxes the result of the
 * static provide, which delegates to DivinerApplyViewModel_HiltModules.KeyModule.provide and so
 * yields true. InstanceHolder keeps one shared instance, which is enough because the factory holds
 * no state.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DivinerApplyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return DivinerApplyViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final DivinerApplyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DivinerApplyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
