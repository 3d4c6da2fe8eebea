/*
 * Configures a cover image request for one deck row by center-cropping it and rounding its
 * corners. The 20 dp radius is converted to pixels using the row's root view.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list;

import android.view.View;

import functions.Function1;

import util.DimensionUtils;

import internal.Intrinsics;
import internal.Lambda;

import transform.RoundedCornersTransform;

import base.Unit;

import databinding.DeckItemBinding;

import image.ImageLoader;

public final class RoundedCoverRequest extends Lambda implements Function1 {
  public final DeckItemBinding binding;

  public RoundedCoverRequest(DeckItemBinding binding) {
    super(1);
    this.binding = binding;
  }

  public final void configureRequest(ImageLoader.ImageLoadBuilder load) {
    Intrinsics.checkNotNullParameter(load, "$this$load");
    load.centerCrop(true);
    Object companion = RoundedCornersTransform.Companion;
    View root = binding.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    int radius = DimensionUtils.dpToPx(root, 20.0F);
    load.transform(new RoundedCornersTransform(radius, null, 2, null));
  }

  /**
   * Function1 entry point: casts its argument to the load builder, applies configureRequest to it
   * and returns Unit.
   */
  public Object invoke(Object p1) {
    this.configureRequest((ImageLoader.ImageLoadBuilder)p1);
    return Unit.INSTANCE;
  }
}
