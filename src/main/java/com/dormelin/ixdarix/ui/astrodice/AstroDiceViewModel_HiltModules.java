package com.dormelin.ixdarix.ui.astrodice;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt modules that register AstroDiceViewModel as a Hilt view model.
 */
@OriginatingElement
public final class AstroDiceViewModel_HiltModules {
  @dagger.Module
  @InstallIn
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn
  public static final class KeyModule {
    /**
     * Always true; the returned value only marks the key as present.
     */
    public static boolean provide() {
      return true;
    }
  }
}
