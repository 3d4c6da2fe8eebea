/*
 * Returns the public rootView field as the binding root; it stays null until something assigns it.
 */
package com.dormelin.ixdarix.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutQuestionAstrolabeStar2Binding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
