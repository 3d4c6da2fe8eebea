/*
 * Returns the public rootView field as the binding root; it stays null until something assigns it.
 */
package com.dormelin.ixdarix.databinding;

import androidx.viewbinding.ViewBinding;

import com.dormelin.ixdarix.widget.AspectRatioImageView;

public final class ReservationOptionItemBinding implements ViewBinding {
  public AspectRatioImageView rootView;

  @Override
  public AspectRatioImageView getRoot() {
    return rootView;
  }
}
