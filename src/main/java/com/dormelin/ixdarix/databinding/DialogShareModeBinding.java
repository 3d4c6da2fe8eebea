/*
 * Exposes a LinearLayout as the ViewBinding root; getRoot returns the public rootView field as is.
 */
package com.dormelin.ixdarix.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogShareModeBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
