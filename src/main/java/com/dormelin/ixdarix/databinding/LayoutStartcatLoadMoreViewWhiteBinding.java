/*
 * Returns the public rootView FrameLayout as the binding root, null until it is assigned.
 */
package com.dormelin.ixdarix.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutStartcatLoadMoreViewWhiteBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
