/*
 * Dagger factory for the key module's Boolean. get() boxes the static provide() result, which
 * delegates to KeyModule.provide() and is therefore always true.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.apply;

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
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SkinApplyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return SkinApplyViewModel_HiltModules.KeyModule.provide();
  }

  // Holder class idiom: INSTANCE is built when InstanceHolder is first accessed, so one factory is
  // shared and created lazily.
  public static final class InstanceHolder {
    public static final SkinApplyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SkinApplyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
