/*
 * Holds the two Dagger modules for LenormandSpreadListViewModel. BindsModule is installed in the
 * ViewModelComponent, while KeyModule is installed in the SingletonComponent and its provide
 * method always returns true.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = LenormandSpreadListViewModel.class
)
public final class LenormandSpreadListViewModel_HiltModules {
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
