/*
 * Gives ViewBinding callers a NestedScrollView root; getRoot returns whatever the public,
 * non-final rootView field holds.
 */
package com.dormelin.ixdarix.databinding;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentAskRandomAugurQuestionBinding implements ViewBinding {
  public NestedScrollView rootView;

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
}
