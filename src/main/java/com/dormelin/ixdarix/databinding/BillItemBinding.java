/*
 * Serves a ConstraintLayout as the ViewBinding root; getRoot hands back the public, reassignable
 * rootView field as is.
 */
package com.dormelin.ixdarix.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BillItemBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
