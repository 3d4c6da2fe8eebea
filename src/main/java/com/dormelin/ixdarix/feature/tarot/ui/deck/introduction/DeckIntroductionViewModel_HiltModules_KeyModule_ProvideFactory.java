/*
 * Exposes the key module's constant as a Factory<Boolean>. get boxes the value from the static
 * provide method, which forwards to KeyModule.provide and so always yields true.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.introduction;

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
    "cast"
})
public final class DeckIntroductionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return DeckIntroductionViewModel_HiltModules.KeyModule.provide();
  }

  // Holds one shared instance, created when InstanceHolder is first loaded; the factory has no
  // fields, so one copy can serve every caller.
  public static final class InstanceHolder {
    public static final DeckIntroductionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeckIntroductionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
