/*
 * Declares the Hilt entry point that the fragment component implements, which lets the base class
 * inject a SkinCategoryFragment from that component.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.category;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SkinCategoryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SkinCategoryFragment_GeneratedInjector {
  void inject(SkinCategoryFragment skinCategoryFragment);
}
