package com.dormelin.ixdarix.databinding;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is a NestedScrollView; getRoot returns null until rootView is assigned.
 */
public final class FragmentUserRealNameAuthBinding implements ViewBinding {
  public NestedScrollView rootView;

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
}
