/*
 * Groups the two Hilt modules tied to CardIntroductionViewModel: an empty abstract module
 * installed in the ViewModel component and a key module installed in the singleton component,
 * whose provide() returns a constant true.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = CardIntroductionViewModel.class
)
public final class CardIntroductionViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
