/*
 * Dagger factory for the key module's Boolean. get() boxes the result of the static provide(),
 * which delegates to KeyModule.provide() and so is always true.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin;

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
public final class SkinMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return SkinMainViewModel_HiltModules.KeyModule.provide();
  }

  // Holder class idiom: INSTANCE is created when InstanceHolder is first accessed, giving one
  // shared factory that is built lazily.
  public static final class InstanceHolder {
    public static final SkinMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SkinMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
