/*
 * Exposes a FrameLayout as the ViewBinding root; getRoot returns the public rootView field
 * unchanged.
 */
package com.dormelin.ixdarix.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogBindOnAccountBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
