/*
 * Declares the entry point through which the activity component injects the members of
 * WithdrawalsActivity; it is installed in ActivityComponent.
 */
package com.dormelin.ixdarix.ui.wallet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WithdrawalsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WithdrawalsActivity_GeneratedInjector {
  void inject(WithdrawalsActivity withdrawalsActivity);
}
