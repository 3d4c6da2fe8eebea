/*
 * Binds just a TextView root, returned by getRoot; the public field starts null.
 */
package com.dormelin.ixdarix.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class AdapterAugurSpecialSkillItemBinding implements ViewBinding {
  public TextView rootView;

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
