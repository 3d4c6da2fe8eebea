/*
 * Groups two Hilt modules tied to DeckDownloadViewModel: an empty module installed in the
 * activity-retained component and a key module in the singleton component whose provide method
 * always returns true.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.download;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = DeckDownloadViewModel.class
)
public final class DeckDownloadViewModel_HiltModules {
  /**
   * Declares no bindings.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    /**
     * Always returns true; the class name for this key is held in the LazyMapKey classes.
     */
    public static boolean provide() {
      return true;
    }
  }
}
