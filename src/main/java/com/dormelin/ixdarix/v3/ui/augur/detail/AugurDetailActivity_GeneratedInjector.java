/*
 * Hilt entry point installed in the activity component. Its one inject method is how Hilt supplies
 * AugurDetailActivity's injected members.
 */
package com.dormelin.ixdarix.v3.ui.augur.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AugurDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AugurDetailActivity_GeneratedInjector {
  void inject(AugurDetailActivity augurDetailActivity);
}
