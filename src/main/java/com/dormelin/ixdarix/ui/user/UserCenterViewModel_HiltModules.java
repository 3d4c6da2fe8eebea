package com.dormelin.ixdarix.ui.user;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement
public final class UserCenterViewModel_HiltModules {
  @dagger.Module
  @InstallIn
  public static abstract class BindsModule {
  }

  @dagger.Module
  @InstallIn
  public static final class KeyModule {
    /**
     * Always true; the map key only marks the view model as present.
     */
    public static boolean provide() {
      return true;
    }
  }
}
