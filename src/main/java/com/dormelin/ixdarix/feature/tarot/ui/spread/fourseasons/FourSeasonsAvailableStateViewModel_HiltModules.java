/*
 * Pairs two Hilt modules for FourSeasonsAvailableStateViewModel: an empty abstract module in
 * ViewModelComponent, and a key module in SingletonComponent whose provide method returns true.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.fourseasons;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FourSeasonsAvailableStateViewModel.class
)
public final class FourSeasonsAvailableStateViewModel_HiltModules {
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
