/*
 * Entry point installed in the FragmentComponent. Hilt_ThemeCardListFragment casts its component
 * to this interface and calls inject to fill the fragment's fields.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.themecard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ThemeCardListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ThemeCardListFragment_GeneratedInjector {
  void inject(ThemeCardListFragment themeCardListFragment);
}
