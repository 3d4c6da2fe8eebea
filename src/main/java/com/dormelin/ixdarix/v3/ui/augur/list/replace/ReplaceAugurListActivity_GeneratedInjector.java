/*
 * Entry point installed in Hilt's activity component: Hilt_ReplaceAugurListActivity casts its
 * component to this interface and calls inject to fill the activity's injected members.
 */
package com.dormelin.ixdarix.v3.ui.augur.list.replace;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that lets the activity component inject ReplaceAugurListActivity.
 */
@OriginatingElement(
    topLevelClass = ReplaceAugurListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ReplaceAugurListActivity_GeneratedInjector {
  void inject(ReplaceAugurListActivity replaceAugurListActivity);
}
