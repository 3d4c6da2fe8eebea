/*
 * Entry point installed in FragmentComponent. The Hilt_SpreadDetailsFragment base casts its
 * component to this interface and calls inject to fill the fragment's dependencies.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SpreadDetailsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SpreadDetailsFragment_GeneratedInjector {
  void inject(SpreadDetailsFragment spreadDetailsFragment);
}
