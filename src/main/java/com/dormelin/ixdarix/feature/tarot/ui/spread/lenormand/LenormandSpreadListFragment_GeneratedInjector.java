/*
 * Entry point installed in the FragmentComponent. Hilt_LenormandSpreadListFragment casts its
 * component to this interface and calls inject to fill the fragment's fields.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LenormandSpreadListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LenormandSpreadListFragment_GeneratedInjector {
  void inject(LenormandSpreadListFragment lenormandSpreadListFragment);
}
