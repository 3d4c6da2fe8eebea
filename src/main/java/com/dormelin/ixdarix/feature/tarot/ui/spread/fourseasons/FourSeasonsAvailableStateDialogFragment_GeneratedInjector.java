/*
 * Entry point installed in FragmentComponent. The Hilt_FourSeasonsAvailableStateDialogFragment
 * base casts its component to this interface and calls inject once to fill the dialog's
 * dependencies.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.fourseasons;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FourSeasonsAvailableStateDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FourSeasonsAvailableStateDialogFragment_GeneratedInjector {
  void inject(FourSeasonsAvailableStateDialogFragment fourSeasonsAvailableStateDialogFragment);
}
