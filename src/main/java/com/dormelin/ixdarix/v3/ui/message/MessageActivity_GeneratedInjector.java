/*
 * Entry point in the activity component: Hilt_MessageActivity.inject() casts its component to this
 * interface and calls inject to fill MessageActivity's fields.
 */
package com.dormelin.ixdarix.v3.ui.message;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MessageActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MessageActivity_GeneratedInjector {
  void inject(MessageActivity messageActivity);
}
