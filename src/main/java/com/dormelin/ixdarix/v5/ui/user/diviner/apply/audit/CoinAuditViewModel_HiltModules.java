/*
 * Groups the two Hilt modules tied to CoinAuditViewModel: one is installed in the view model
 * component and has no bindings, and the other is installed in the activity-retained component.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt modules registering {@link CoinAuditViewModel}.
 */
@OriginatingElement(
    topLevelClass = CoinAuditViewModel.class
)
public final class CoinAuditViewModel_HiltModules {

  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  @dagger.Module
  public abstract static class BindsModule {
  }

  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  @dagger.Module
  public static final class KeyModule {
    /**
     * Always returns true, and CoinAuditViewModel_HiltModules_KeyModule_ProvideFactory forwards
     * its calls to this method.
     */
    public static boolean provide() {
      return true;
    }
  }
}
