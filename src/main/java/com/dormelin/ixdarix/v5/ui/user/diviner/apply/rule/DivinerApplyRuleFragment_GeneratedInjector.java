/*
 * Declares the single method through which the fragment component injects a
 * DivinerApplyRuleFragment; Hilt_DivinerApplyRuleFragment casts its component to this interface to
 * call it.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.rule;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DivinerApplyRuleFragment.class
)
@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface DivinerApplyRuleFragment_GeneratedInjector {
  void inject(DivinerApplyRuleFragment divinerApplyRuleFragment);
}
