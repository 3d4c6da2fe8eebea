/*
 * Entry point installed in the fragment component. Its inject method is what the fragment's base
 * class calls, once, on attach to fill SkinMainFragment's injected members.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SkinMainFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SkinMainFragment_GeneratedInjector {
  void inject(SkinMainFragment fragment);
}
