/*
 * Entry point in Hilt's fragment component that injects a FunctionIntroductionFragment;
 * Hilt_FunctionIntroductionFragment casts its component to this interface and calls inject at most
 * once, when the fragment attaches.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.introduction;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = FunctionIntroductionFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface FunctionIntroductionFragment_GeneratedInjector {
  void inject(FunctionIntroductionFragment fragment);
}
