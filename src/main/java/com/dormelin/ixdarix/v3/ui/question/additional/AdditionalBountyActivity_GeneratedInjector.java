/*
 * Hilt entry point for the activity component. Hilt_AdditionalBountyActivity casts its generated
 * component to this interface to inject AdditionalBountyActivity's fields.
 */
package com.dormelin.ixdarix.v3.ui.question.additional;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AdditionalBountyActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AdditionalBountyActivity_GeneratedInjector {
  /**
   * Hilt installs this in the activity component; the cast in inject relies on the component
   * implementing it.
   */
  void inject(AdditionalBountyActivity additionalBountyActivity);
}
