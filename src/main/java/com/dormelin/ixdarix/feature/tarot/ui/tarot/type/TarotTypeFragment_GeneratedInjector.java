/*
 * Fragment-component entry point that injects a TarotTypeFragment's members.
 * Hilt_TarotTypeFragment.inject casts the component to this type to reach it.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.type;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = TarotTypeFragment.class)
@GeneratedEntryPoint
public interface TarotTypeFragment_GeneratedInjector {
  void inject(TarotTypeFragment fragment);
}
