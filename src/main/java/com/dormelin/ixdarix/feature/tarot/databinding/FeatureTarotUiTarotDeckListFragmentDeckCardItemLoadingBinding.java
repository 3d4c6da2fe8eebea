/*
 * Exposes an EmptyView root through the ViewBinding interface; getRoot returns the public rootView
 * field as is.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dormelin.ixdarix.core.designsystem.widget.EmptyView;

public final class FeatureTarotUiTarotDeckListFragmentDeckCardItemLoadingBinding implements ViewBinding {
  public EmptyView rootView;

  @Override
  @NonNull
  public EmptyView getRoot() {
    return rootView;
  }
}
