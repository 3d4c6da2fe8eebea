/*
 * Entry point installed in FragmentComponent; the Hilt base of the purchase dialog casts its
 * component to this interface and calls inject on itself.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.purchase;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SkinPurchaseDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SkinPurchaseDialogFragment_GeneratedInjector {
  void inject(SkinPurchaseDialogFragment skinPurchaseDialogFragment);
}
