/*
 * Exposes a FrameLayout as the ViewBinding root; getRoot returns the public rootView field
 * unchanged, as callers last set it.
 */
package com.dormelin.ixdarix.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentQuestionAndEditBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
