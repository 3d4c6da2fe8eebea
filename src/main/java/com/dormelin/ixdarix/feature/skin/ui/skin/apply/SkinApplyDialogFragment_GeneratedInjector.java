/*
 * Entry point installed in the fragment component. Its inject method is called once from the
 * dialog fragment's base class on attach to fill SkinApplyDialogFragment's injected members.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.apply;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SkinApplyDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SkinApplyDialogFragment_GeneratedInjector {
  void inject(SkinApplyDialogFragment fragment);
}
