/*
 * Holds two modules tied to MessageViewModel. BindsModule is installed in the ViewModel component
 * and its body is empty. KeyModule is installed in the activity-retained component, and its
 * provide() always returns true.
 */
package com.dormelin.ixdarix.v3.ui.message;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MessageViewModel.class
)
public final class MessageViewModel_HiltModules {
  @dagger.Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
