/*
 * Exposes a PtrFrameLayout as the ViewBinding root; getRoot returns whatever the public rootView
 * field holds.
 */
package com.dormelin.ixdarix.databinding;

import androidx.viewbinding.ViewBinding;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class FragmentBillBinding implements ViewBinding {
  public PtrFrameLayout rootView;

  @Override
  public PtrFrameLayout getRoot() {
    return rootView;
  }
}
