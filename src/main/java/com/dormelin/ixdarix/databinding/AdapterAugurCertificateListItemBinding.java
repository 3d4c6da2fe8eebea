/*
 * The row's whole view is a TextView root, returned from getRoot and null until assigned.
 */
package com.dormelin.ixdarix.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class AdapterAugurCertificateListItemBinding implements ViewBinding {
  public TextView rootView;

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
