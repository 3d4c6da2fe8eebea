/*
 * Wraps a RelativeLayout root and returns it from getRoot; the public field is null until set.
 */
package com.dormelin.ixdarix.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class AdapterQuestionAnswerSupplementalAnswerItemBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
