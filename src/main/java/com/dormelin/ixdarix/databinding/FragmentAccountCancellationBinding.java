package com.dormelin.ixdarix.databinding;

import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is a ScrollView; getRoot returns null until rootView is assigned.
 */
public final class FragmentAccountCancellationBinding implements ViewBinding {
  public ScrollView rootView;

  @Override
  public ScrollView getRoot() {
    return rootView;
  }
}
