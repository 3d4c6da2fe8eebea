/*
 * Groups two Hilt modules for SpreadDetailsViewModel: an empty abstract module installed in
 * ViewModelComponent, and a key module installed in SingletonComponent.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.details;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = SpreadDetailsViewModel.class
)
public final class SpreadDetailsViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    /**
     * The value is fixed at true and does not depend on any input.
     */
    public static boolean provide() {
      return true;
    }
  }
}
