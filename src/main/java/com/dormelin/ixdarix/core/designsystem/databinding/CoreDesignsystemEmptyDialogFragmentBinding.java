/*
 * ViewBinding for a layout whose root is an EmptyView; getRoot returns the rootView field.
 */
package com.dormelin.ixdarix.core.designsystem.databinding;

import androidx.viewbinding.ViewBinding;

import com.dormelin.ixdarix.core.designsystem.widget.EmptyView;

public final class CoreDesignsystemEmptyDialogFragmentBinding implements ViewBinding {
  public EmptyView rootView;

  @Override
  public EmptyView getRoot() {
    return rootView;
  }
}
