/*
 * Returns the public rootView ScrollView as the binding root, null until assigned.
 */
package com.dormelin.ixdarix.databinding;

import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

public final class LayoutNoteDiceAskMenuBinding implements ViewBinding {
  public ScrollView rootView;

  @Override
  public ScrollView getRoot() {
    return rootView;
  }
}
