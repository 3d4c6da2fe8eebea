/*
 * Holds the Hilt modules keyed to SkinPurchaseViewModel: an empty module for ViewModelComponent
 * and a key module for ActivityRetainedComponent.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.purchase;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SkinPurchaseViewModel.class
)
public final class SkinPurchaseViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * Takes no inputs and always returns true; ProvideFactory in this package forwards to it.
     */
    public static boolean provide() {
      return true;
    }
  }
}
