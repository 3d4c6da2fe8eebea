/*
 * Dagger factory for the key module's Boolean, which delegates to KeyModule.provide.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SkinPurchaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true into a Boolean to meet the Factory contract.
    return provide();
  }

  public static boolean provide() {
    return SkinPurchaseViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds one shared instance, created when this holder class is first used; the factory keeps no
   * state, so one instance serves every caller.
   */
  public static final class InstanceHolder {
    public static final SkinPurchaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SkinPurchaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
