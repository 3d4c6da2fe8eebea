/*
 * Returns the public rootView FrameLayout as the binding root, null until assigned.
 */
package com.dormelin.ixdarix.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShoppingOrderItemBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
