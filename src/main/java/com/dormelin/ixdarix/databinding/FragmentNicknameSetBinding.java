/*
 * Implements ViewBinding over one LinearLayout; getRoot returns the public rootView field, which
 * callers may reassign.
 */
package com.dormelin.ixdarix.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentNicknameSetBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
