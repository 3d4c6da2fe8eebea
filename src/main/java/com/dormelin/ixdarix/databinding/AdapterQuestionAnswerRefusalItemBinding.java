/*
 * Holds a ConstraintLayout root for ViewBinding; getRoot returns the public field, null until it
 * is assigned.
 */
package com.dormelin.ixdarix.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AdapterQuestionAnswerRefusalItemBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
