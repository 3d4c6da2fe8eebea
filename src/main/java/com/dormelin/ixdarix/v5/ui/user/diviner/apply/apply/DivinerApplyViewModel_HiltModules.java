/*
 * Holds two Hilt modules for DivinerApplyViewModel, installed in the view-model component: an
 * empty binds module and a key module whose provide returns true.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = DivinerApplyViewModel.class
)
public final class DivinerApplyViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
