/*
 * Declares the fragment-component entry point that Hilt_SpreadListFragment casts its component to
 * and calls to inject a SpreadListFragment.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SpreadListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SpreadListFragment_GeneratedInjector {
  void inject(SpreadListFragment fragment);
}
