/*
 * Returns the public rootView field as the binding root; it stays null until something assigns it.
 */
package com.dormelin.ixdarix.databinding;

import androidx.viewbinding.ViewBinding;

import com.dormelin.ixdarix.widget.QuestionImageView;

public final class LayoutQuestionImageBinding implements ViewBinding {
  public QuestionImageView rootView;

  @Override
  public QuestionImageView getRoot() {
    return rootView;
  }
}
