/*
 * Exposes a LinearLayout root via getRoot, binding no child views; the field starts null.
 */
package com.dormelin.ixdarix.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class AdapterAstrolabePersonInfoListItemeAddButtonBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
