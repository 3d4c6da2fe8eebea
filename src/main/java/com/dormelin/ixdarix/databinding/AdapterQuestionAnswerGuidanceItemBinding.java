/*
 * Carries a FrameLayout root for ViewBinding; getRoot returns the field, which starts null.
 */
package com.dormelin.ixdarix.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class AdapterQuestionAnswerGuidanceItemBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
