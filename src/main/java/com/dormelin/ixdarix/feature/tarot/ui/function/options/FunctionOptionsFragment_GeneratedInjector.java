/*
 * Entry point in Hilt's fragment component that injects a FunctionOptionsFragment;
 * Hilt_FunctionOptionsFragment casts its component to this interface and calls inject once, on
 * attach.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = FunctionOptionsFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface FunctionOptionsFragment_GeneratedInjector {
  void inject(FunctionOptionsFragment fragment);
}
