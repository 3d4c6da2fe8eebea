/*
 * Exposes the key module's constant as a Factory<Boolean>: get() boxes the result of the static
 * provide(), which delegates to CardIntroductionViewModel_HiltModules.KeyModule.provide() and so
 * yields true. One shared instance lives in InstanceHolder.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction;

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
public final class CardIntroductionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return CardIntroductionViewModel_HiltModules.KeyModule.provide();
  }

  // The factory holds no state, so one instance is enough for all callers.
  public static final class InstanceHolder {
    public static final CardIntroductionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CardIntroductionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
