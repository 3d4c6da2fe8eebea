/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * FunctionUnlockDialogFragment receives its injected members.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.unlock;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FunctionUnlockDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FunctionUnlockDialogFragment_GeneratedInjector {
  void inject(FunctionUnlockDialogFragment fragment);
}
