/*
 * Implements SkinCategoryViewModel.Factory by forwarding the initial state to
 * SkinCategoryViewModel_Factory.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.category;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SkinCategoryViewModel_Factory_Impl implements SkinCategoryViewModel.Factory {
  public SkinCategoryViewModel_Factory delegateFactory;

  @Override
  public SkinCategoryViewModel create(final SkinCategoryUiState initialState) {
    // delegateFactory must be set before create is called.
    return delegateFactory.get(initialState);
  }
}
