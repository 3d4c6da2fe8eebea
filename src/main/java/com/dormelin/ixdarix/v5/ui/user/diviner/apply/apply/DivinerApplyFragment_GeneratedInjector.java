/*
 * Declares the Hilt entry point, installed in the fragment component, through which that component
 * injects members into a DivinerApplyFragment instance.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DivinerApplyFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DivinerApplyFragment_GeneratedInjector {
  void inject(DivinerApplyFragment divinerApplyFragment);
}
