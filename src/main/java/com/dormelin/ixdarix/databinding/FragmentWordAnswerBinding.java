/*
 * Exposes a ScrollView as the ViewBinding root; getRoot returns the public rootView field as is.
 */
package com.dormelin.ixdarix.databinding;

import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

public final class FragmentWordAnswerBinding implements ViewBinding {
  public ScrollView rootView;

  @Override
  public ScrollView getRoot() {
    return rootView;
  }
}
