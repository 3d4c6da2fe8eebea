/*
 * Exposes a ConstraintLayout root through the ViewBinding interface; getRoot returns the public
 * rootView field as is.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FeatureTarotUiTarotDeckListFragmentDeckItemBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
