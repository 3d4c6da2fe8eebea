/*
 * Groups two Dagger modules for WithdrawalsViewModel: an empty binds module installed in the
 * activity-retained component, and a key module in the singleton component whose provide() always
 * returns true.
 */
package com.dormelin.ixdarix.ui.wallet;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = WithdrawalsViewModel.class
)
public final class WithdrawalsViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
