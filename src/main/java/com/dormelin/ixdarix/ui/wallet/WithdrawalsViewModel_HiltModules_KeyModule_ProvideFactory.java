/*
 * Exposes the key module's constant true as a Factory<Boolean>: get() and the static provide()
 * both delegate to WithdrawalsViewModel_HiltModules.KeyModule.provide(). InstanceHolder keeps one
 * shared factory, created when that holder class is first loaded.
 */
package com.dormelin.ixdarix.ui.wallet;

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
public final class WithdrawalsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return WithdrawalsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final WithdrawalsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WithdrawalsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
