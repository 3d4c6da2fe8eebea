/*
 * Holds typed references to the views of one inflated layout whose root is a ViewAnimator. bind
 * takes an already inflated root and looks up eleven child views by resource id in a fixed order.
 * It passes them, with the root, to the constructor. The first id that is not found stops the
 * lookups and raises a NullPointerException naming that id's resource name. The root is stored
 * twice, as rootView and as containerAnimator, so both fields point to the same object.
 */
package com.dormelin.ixdarix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelin.ixdarix.feature.dice.widget.AstroDiceView;

public final class LayoutAstroDiceContentBinding implements ViewBinding {
  public final ViewAnimator rootView;

  public final ViewAnimator containerAnimator;

  public final CoordinatorLayout coordinatorLayout;

  public final ViewAnimator flipAnimator;

  public final LinearLayout firstLayout;

  public final ImageView badgeImage;

  public final TextView titleText;

  public final LinearLayout secondLayout;

  public final AstroDiceView diceView;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  public final ImageView fourthImage;

  /**
   * The parameter order differs from the field order, so a caller must match arguments by position
   * here, not by the order the fields are declared in; bind is the caller.
   */
  public LayoutAstroDiceContentBinding(ViewAnimator rootView, ImageView firstImage,
      ImageView secondImage, ViewAnimator flipAnimator, ImageView thirdImage,
      ImageView fourthImage, AstroDiceView diceView, CoordinatorLayout coordinatorLayout,
      LinearLayout firstLayout, TextView titleText, LinearLayout secondLayout,
      ImageView badgeImage, ViewAnimator containerAnimator) {
    this.rootView = rootView;
    this.containerAnimator = containerAnimator;
    this.coordinatorLayout = coordinatorLayout;
    this.flipAnimator = flipAnimator;
    this.firstLayout = firstLayout;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.secondLayout = secondLayout;
    this.diceView = diceView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
  }

  @Override
  public ViewAnimator getRoot() {
    return rootView;
  }

  /**
   * Returns a full binding or throws. rootView must be a ViewAnimator, or the casts below throw
   * ClassCastException. The ids are searched among its descendants through ViewBindings, not on
   * the root itself.
   */
  public static LayoutAstroDiceContentBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing, only the first one in
      // this sequence is reported.
      id = 2131296416;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131296420;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131296422;
      ViewAnimator flipAnimator = ViewBindings.findChildViewById(rootView, id);
      if (flipAnimator == null) {
        break missingId;
      }

      id = 2131296425;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131296430;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131296432;
      AstroDiceView diceView = ViewBindings.findChildViewById(rootView, id);
      if (diceView == null) {
        break missingId;
      }

      id = 2131296434;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = 2131296439;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131297230;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297231;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131297385;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // containerAnimator is the root itself, not a child, so it needs no lookup and cannot be
      // missing.
      ViewAnimator containerAnimator = (ViewAnimator) rootView;
      return new LayoutAstroDiceContentBinding((ViewAnimator) rootView, firstImage, secondImage,
          flipAnimator, thirdImage, fourthImage, diceView, coordinatorLayout, firstLayout,
          titleText, secondLayout, badgeImage, containerAnimator);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than a null return, so callers never get a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
