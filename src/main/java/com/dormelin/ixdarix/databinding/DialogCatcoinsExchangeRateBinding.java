/*
 * Gives ViewBinding callers a ConstraintLayout root; getRoot returns whatever value the public,
 * non-final rootView field holds.
 */
package com.dormelin.ixdarix.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogCatcoinsExchangeRateBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
