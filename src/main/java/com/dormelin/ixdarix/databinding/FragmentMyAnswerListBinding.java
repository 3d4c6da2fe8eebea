/*
 * Gives ViewBinding callers a SmartRefreshLayout root; getRoot returns whatever the public,
 * non-final rootView field holds.
 */
package com.dormelin.ixdarix.databinding;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMyAnswerListBinding implements ViewBinding {
  public SmartRefreshLayout rootView;

  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }
}
