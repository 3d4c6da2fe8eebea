/*
 * Exposes a public, mutable TextView field as the ViewBinding root; getRoot returns whatever it
 * holds, null until assigned.
 */
package com.dormelin.ixdarix.feature.skin.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FeatureSkinUiSkinCategoryFragmentCategoryItemBinding implements ViewBinding {
  public TextView rootView;

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
