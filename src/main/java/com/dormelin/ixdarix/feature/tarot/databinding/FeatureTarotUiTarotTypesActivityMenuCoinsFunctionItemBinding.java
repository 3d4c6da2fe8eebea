/*
 * Wraps one LinearLayout as a ViewBinding; getRoot returns the public root field, which is null
 * until it is assigned.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FeatureTarotUiTarotTypesActivityMenuCoinsFunctionItemBinding implements ViewBinding {

  public LinearLayout root;

  @Override
  public LinearLayout getRoot() {
    return root;
  }

}
